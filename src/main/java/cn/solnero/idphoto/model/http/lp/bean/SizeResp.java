/*
 * Answer holding a list of Size entries under data.
 */
package cn.solnero.idphoto.model.http.lp.bean;

import cn.solnero.repository.database.size.Size;

import java.util.List;

public class SizeResp extends BaseResp {

    private List<Size> data;

    public List<Size> getData() {
        return data;
    }
}
