/*
 * Registers this app's generated binder mapper with data binding's merged mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.solnero.idphoto.DataBinderMapperImpl());
  }
}
