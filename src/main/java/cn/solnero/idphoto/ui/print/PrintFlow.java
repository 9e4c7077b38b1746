/*
 * Process-wide holder for print-order state shared between screens: the cart items, the selected
 * subset, the address list LiveData, the default and selected address values and the current order
 * response. getInstance uses double-checked locking on a volatile field so that a single instance
 * is created lazily. CartViewModel writes the address values and reads the order response.
 */
package cn.solnero.idphoto.ui.print;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.model.http.lp.bean.AddressBaseBean;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.print.CartPrintItem;

import java.util.ArrayList;

public class PrintFlow {
    private static volatile PrintFlow singleton = null;
    private AppOrderResp appOrderResp;

    /**
     * Final, so callers change the returned list in place, whereas the selected list can be
     * swapped whole.
     */
    private final ArrayList<CartPrintItem> cartPrintItemArrayList = new ArrayList<>();
    private ArrayList<CartPrintItem> selectCartPrintItemArrayList = new ArrayList<>();
    private MutableLiveData<AddressBaseBean> addressBaseBean = new MutableLiveData<>();
    /**
     * CartViewModel stores an address id here, or -1 when no address is the default; both values
     * start at 0.
     */
    private int defaultAddressIndex = 0;
    private int selectAddressIndex = 0;
    public static PrintFlow getInstance() {
        if (singleton == null) {
            synchronized (PrintFlow.class) {
                if (singleton == null) {
                    singleton = new PrintFlow();
                }
            }
        }
        return singleton;
    }

    public ArrayList<CartPrintItem> getCartPrintItemArrayList() {
        return cartPrintItemArrayList;
    }

    public ArrayList<CartPrintItem> getSelectCartPrintItemArrayList() {
        return selectCartPrintItemArrayList;
    }

    public void setSelectCartPrintItemArrayList(ArrayList<CartPrintItem> selectCartPrintItemArrayList) {
        this.selectCartPrintItemArrayList = selectCartPrintItemArrayList;
    }

    public MutableLiveData<AddressBaseBean> getAddressBaseBean() {
        return addressBaseBean;
    }

    public void setAddressBaseBean(MutableLiveData<AddressBaseBean> addressBaseBean) {
        this.addressBaseBean = addressBaseBean;
    }

    public int getDefaultAddressIndex() {
        return defaultAddressIndex;
    }

    public void setDefaultAddressIndex(int defaultAddressIndex) {
        this.defaultAddressIndex = defaultAddressIndex;
    }

    public int getSelectAddressIndex() {
        return selectAddressIndex;
    }

    public void setSelectAddressIndex(int selectAddressIndex) {
        this.selectAddressIndex = selectAddressIndex;
    }

    public AppOrderResp getAppOrderResp() {
        return appOrderResp;
    }

    public void setAppOrderResp(AppOrderResp appOrderResp) {
        this.appOrderResp = appOrderResp;
    }
}
