package androidx.databinding;

/**
 * The app's entry mapper, which DataBindingUtil creates by this name: it hands each data-binding layout
 * to the module mapper that knows it (com.pelridor.erban.DataBinderMapperImpl, which adds the libraries'
 * mappers as its dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelridor.erban.DataBinderMapperImpl());
  }
}
