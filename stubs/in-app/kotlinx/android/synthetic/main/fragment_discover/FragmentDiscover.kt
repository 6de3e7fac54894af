// Stand-in for the kotlinx.android.synthetic compiler plugin (not available to Maven): the views of
// layout fragment_discover as extension properties, looked up with findViewById in the fragment's view.
package kotlinx.android.synthetic.main.fragment_discover

import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.R

val Fragment.discoverRecyclerView: RecyclerView get() = requireView().findViewById(R.id.discoverRecyclerView)
val Fragment.progressBar: ProgressBar get() = requireView().findViewById(R.id.progressBar)
