package androidx.databinding;

/**
 * Written by hand in the shape of the interface that data binding generates in the app module.
 * The app's layouts use only static binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
