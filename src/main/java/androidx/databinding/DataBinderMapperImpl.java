package androidx.databinding;

/**
 * The mapper the data-binding compiler generates into an app; DataBindingUtil loads it by this
 * name. It hands every layout on to the app's own mapper and to the served adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.app.sefamerve.DataBinderMapperImpl());
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
