package androidx.databinding;

/**
 * Written by hand in the shape of the mapper that data binding generates in the app module:
 * DataBindingUtil creates it once and asks it for the binding of each inflated layout. The app's
 * mapper brings in the mappers of the modules it depends on (collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new kr.co.garmelix.pooqV2.DataBinderMapperImpl());
  }
}
