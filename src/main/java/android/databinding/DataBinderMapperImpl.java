package android.databinding;

/**
 * The root mapper that {@link DataBindingUtil} loads, as the data-binding compiler writes it: it
 * registers the app's mapper of layouts to bindings. The app's mapper is registered by name, the way
 * the compiler registers a feature module's, so it is loaded on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.belnevik.sijiedu.DataBinderMapperImpl");
    }
}
