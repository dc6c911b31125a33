package android.databinding;

/**
 * The root mapper that {@link DataBindingUtil} loads, as the data-binding compiler writes it: it
 * registers the app's mapper of layouts to bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belnevik.sijiedu.DataBinderMapperImpl());
    }
}
