/*
 * Searches ID photo sizes. getIDSizeSearch fetches the full list from SIZERepository through
 * ThreadScheduler, filters it locally by the typed text, and posts the matches to idSizeLiveData,
 * which observers read. A query that parses as an integer is matched against each size's pixel and
 * size text joined together; any other query is matched against the title. An empty fetch and a
 * search with no matches are both posted as null, so observers see null as nothing found. init
 * sets up the shared login and pay repository with a context.
 */
package cn.solnero.idphoto.ui.search;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.rx.H_Subscriber;
import cn.solnero.idphoto.base.rx.ThreadScheduler;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.model.http.lp.LoginAndPayRepository;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.idsize.SIZERepository;
import cn.solnero.idphoto.ui.LogoutNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SearchViewModel extends BaseViewModel<LogoutNavigator> {

    MutableLiveData<List<IDSize>> idSizeLiveData = new MutableLiveData<>();
    private SIZERepository sizeRepository = new SIZERepository();

    void init(Context context){
        LoginAndPayRepository.getInstance().init(context);
    }

    void getIDSizeSearch(Context context, String name) {
        sizeRepository.getSizeSearch()  .compose(new ThreadScheduler<List<IDSize>>())
                .subscribe(new H_Subscriber<List<IDSize>>(context) {
                    @Override
                    protected void onSuccess(List<IDSize> idSizes) {
                        if(idSizes == null || idSizes.isEmpty()) {
                            idSizeLiveData.setValue(null);
                        }else {
                            // -1 marks a query that is not a number. Tracing the code, "35" goes
                            // to the pixel/size match and "passport" to the title match, while the
                            // text "-1" itself parses to -1 and so falls through to the title
                            // search.
                            int inputint = -1;
                            try{
                                inputint = Integer.parseInt(name);
                            }catch (Exception e){
                                // not a number: search by title
                            }
                            if( inputint != -1){
                                // \Q and \E quote the query so that regex characters in it match
                                // literally. With find() and CASE_INSENSITIVE this is a
                                // case-insensitive substring test on getPixel() joined with
                                // getSize(); matcher needs a CharSequence, so that + is string
                                // concatenation.
                                Pattern pattern = Pattern.compile(".*\\Q" + name + "\\E.*", Pattern.CASE_INSENSITIVE);
                                List<IDSize> newIDSIZES = new ArrayList<>();
                                for(int i = 0;i<idSizes.size();i++) {
                                    if (pattern.matcher(idSizes.get(i).getPixel()+idSizes.get(i).getSize()).find()) {
                                        newIDSIZES.add(idSizes.get(i));
                                    }
                                }
                                if(newIDSIZES.size() == 0){
                                    idSizeLiveData.setValue(null);
                                }else{
                                    idSizeLiveData.setValue(newIDSIZES);
                                }
                            }else {
                                Pattern pattern = Pattern.compile(".*\\Q" + name + "\\E.*", Pattern.CASE_INSENSITIVE);
                                List<IDSize> newIDSIZES = new ArrayList<>();
                                for(int i = 0;i<idSizes.size();i++) {
                                    if (pattern.matcher(idSizes.get(i).getTitle()).find()) {
                                        newIDSIZES.add(idSizes.get(i));
                                    }
                                }
                                if(newIDSIZES.size() == 0){
                                    idSizeLiveData.setValue(null);
                                }else{
                                    idSizeLiveData.setValue(newIDSIZES);
                                }
                            }
                        }
                    }
                });
    }
}
