package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil loads by this name: it hands every layout on to the app's
 * own mapper and the basicres module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.databinding.DataBinderMapperImpl());
    addMapper(new com.luojilab.component.basicres.BasicResDataBinderMapper());
  }
}
