/*
 * Written for this project as plain code in place of the class the data binding compiler would
 * generate into the app (library 9.5.0): the app declares no binding adapters needing an instance,
 * so the component has no methods.
 */
package android.databinding;

public interface DataBindingComponent {
}
