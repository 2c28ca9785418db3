/*
 * Stand-in for androidx data binding's DataBindingComponent: this app's bindings use none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
