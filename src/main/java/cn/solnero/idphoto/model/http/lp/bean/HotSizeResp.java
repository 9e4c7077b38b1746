/*
 * Answer holding hot sizes, each wrapped in a Data entry.
 */
package cn.solnero.idphoto.model.http.lp.bean;

import cn.solnero.repository.database.size.HotSize;

import java.util.List;

public class HotSizeResp extends BaseResp {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Wraps one HotSize under the key spec.
     */
    public static class Data {
        private HotSize spec;

        public HotSize getSpec() {
            return spec;
        }
    }
}
