package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil uses: the app module's mapper and, through its
 * dependencies, the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new org.pelrevik.eanmapp.DataBinderMapperImpl());
  }
}
