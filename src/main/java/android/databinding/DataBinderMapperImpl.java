/*
 * Written for this project as plain code in place of the class the data binding compiler would
 * generate into the app (library 9.5.0): DataBindingUtil creates it as its mapper, and it hands
 * the app's layouts to the app's mapper (which adds the adapters library's mapper itself).
 */
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new gavl.com.cdplprimarysales.DataBinderMapperImpl());
    }
}
