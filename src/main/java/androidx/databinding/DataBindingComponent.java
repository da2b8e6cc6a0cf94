package androidx.databinding;

/**
 * What the data binding compiler would generate: no binding adapter of this app is an instance
 * method, so the component carries no getters.
 */
public interface DataBindingComponent {
}
