package app.ui.pushtoken

import android.content.Intent
import android.net.NetworkInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.inapp.AdvertisingIds
import com.app.sefamerve.App
import com.app.sefamerve.activity.noconnection.NoConnectionActivity

/**
 * Base of the app's screens. While a screen is in front, losing the network opens the
 * no-connection screen over it.
 */
open class BaseActivity : AppCompatActivity() {

    val isHms: Boolean
        get() = AdvertisingIds.isHms

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getInstance().networkStateLiveData.observe(this) { state ->
            if (state == NetworkInfo.State.DISCONNECTED) {
                startActivity(Intent(this, NoConnectionActivity::class.java))
            }
        }
    }
}
