package androidx.databinding;

/**
 * The app's merged data-binding mapper, which the build generates per app and DataBindingUtil
 * creates: it holds the app's own mapper, which brings in those of its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new io.student.youwan.DataBinderMapperImpl());
    }
}
