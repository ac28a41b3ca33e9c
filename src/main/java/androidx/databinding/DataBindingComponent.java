package androidx.databinding;

/**
 * The app's data-binding component interface, which the build generates per app. The app's
 * binding layouts use no binding adapters of their own, so it declares nothing.
 */
public interface DataBindingComponent {
}
