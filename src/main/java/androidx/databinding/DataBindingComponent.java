package androidx.databinding;

/**
 * The app's binding component: it declares no adapters of its own, so bindings use the static
 * binding adapters directly.
 */
public interface DataBindingComponent {
}
