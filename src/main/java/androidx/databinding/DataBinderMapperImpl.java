package androidx.databinding;

/**
 * The data binding compiler generates this aggregator in every app; DataBindingUtil loads it by
 * this name. It hands on to the app's mapper, com.quariren.crm.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.quariren.crm.DataBinderMapperImpl());
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
