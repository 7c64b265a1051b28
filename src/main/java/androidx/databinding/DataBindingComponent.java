package androidx.databinding;

/**
 * Generated per app by the data binding compiler (it aggregates binding adapters); the runtime
 * library does not ship it. The app has no instance binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
