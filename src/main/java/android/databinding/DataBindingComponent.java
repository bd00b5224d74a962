package android.databinding;

/**
 * The app's binding component, which the data binding compiler generates into each app: it would
 * carry getters for instance binding adapters, and this app uses none.
 */
public interface DataBindingComponent {
}
