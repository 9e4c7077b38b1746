/*
 * Lazily created singleton that builds an ABTestApi from the inherited retrofitManager and hands
 * its Flowables straight to callers, with no scheduling or added parameters.
 */
package cn.solnero.idphoto.model.http.lp;

import cn.solnero.idphoto.model.http.ABTestBaseRepository;
import cn.solnero.idphoto.model.http.lp.bean.ABTestBean;
import cn.solnero.idphoto.model.http.lp.bean.NoticeBean;

import io.reactivex.Flowable;

import java.util.Map;

public class ABTestRepository extends ABTestBaseRepository {

    private static ABTestRepository instance;

    private ABTestApi api;

    private ABTestRepository() {
        api = retrofitManager.create(ABTestApi.class);
    }

    /**
     * Synchronized so that concurrent first calls share one instance and ABTestApi is created only
     * once.
     */
    public synchronized static ABTestRepository getInstance() {
        if (instance == null) {
            instance = new ABTestRepository();
        }
        return instance;
    }

    public Flowable<ABTestBean> abTest(Map<String, Object> params) {
        return api.abTest(params);
    }

    public Flowable<NoticeBean> getNoticeData() {
        return api.getNoticeData();
    }

}
