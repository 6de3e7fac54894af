// Stand-in for the kotlinx.android.synthetic compiler plugin (not available to Maven): the views of
// layout activity_main as extension properties, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.R
import com.google.android.material.bottomnavigation.BottomNavigationView

val Activity.drawerLayout: DrawerLayout get() = findViewById(R.id.drawerLayout)
val Activity.searchEditText: EditText get() = findViewById(R.id.searchEditText)
val Activity.bottomNavigation: BottomNavigationView get() = findViewById(R.id.bottomNavigation)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.imageSearchButton: ImageView get() = findViewById(R.id.imageSearchButton)
val Activity.autoCompleteRecyclerView: RecyclerView get() = findViewById(R.id.autoCompleteRecyclerView)
val Activity.viewSearchText: View get() = findViewById(R.id.viewSearchText)
