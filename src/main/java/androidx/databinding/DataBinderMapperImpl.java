package androidx.databinding;

/**
 * What the data binding compiler would generate: DataBindingUtil instantiates this class and it
 * hands each lookup to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's mapper is the only one added, so every layout lookup goes to it.
        addMapper(new com.ixdator.vaccine.DataBinderMapperImpl());
    }
}
