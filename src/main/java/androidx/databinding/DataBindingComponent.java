package androidx.databinding;

/**
 * The component interface that the data binding compiler generates for an app; this app declares no
 * instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
