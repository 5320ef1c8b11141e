package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil asks, which a data-binding build generates: the app's
 * layouts and, through its dependencies, the modules' ones.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Each module's mapper is added once. DataBindingUtil asks them in turn for the layouts they
     * know.
     */
    DataBinderMapperImpl() {
        addMapper(new launcher.launcher.note.DataBinderMapperImpl());
        addMapper(new com.da.config.DataBinderMapperImpl());
        addMapper(new com.example.search.DataBinderMapperImpl());
    }
}
