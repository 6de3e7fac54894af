package androidx.databinding;

/** Stand-in for the interface the data-binding compiler generates (no compiler here); the app has no binding adapters needing it. */
public interface DataBindingComponent {
}
