package androidx.databinding;

/**
 * Stand-in for the mapper the data-binding compiler generates (no compiler here): DataBindingUtil
 * creates it; it hands on to the app's mapper, loaded by its package name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.app.sefamerve");
    }
}
