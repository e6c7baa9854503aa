/*
 * Lists what the mine tab's view must show for MinePresenter: the top user and earnings, the
 * proxy, service, activity and tool grids, two banners, the update dialog, and the points and sign
 * status.
 */
package com.drabenor.shoppingguide.page.index.personal.contract;

import com.drabenor.shoppingguide.model.db.Update_Info_Bean;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.entity.PersonalToolsBean;
import com.dtk.lib_base.entity.PointInfoBean;
import com.dtk.lib_base.entity.ProxyMineEarningsModel;
import com.dtk.lib_base.entity.ProxyMineTopUserModel;
import com.dtk.lib_base.entity.ResponseSearchBanner;
import com.dtk.lib_base.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface MineContract {

    interface View extends BaseView {

        void showTopUser(ProxyMineTopUserModel entity);

        void showEarnings(ProxyMineEarningsModel entity);

        void showProxyGoods(ArrayList<PersonalTkConfigBean> list);

        void showTkServices(List<PersonalTkConfigBean> configBeans);

        void showActivities(List<PersonalTkConfigBean> configBeans);

        void showTools(ArrayList<PersonalToolsBean> personalToolsList);

        void showTopBanner(ResponseSearchBanner banner);

        void showProxyBanner(ResponseSearchBanner banner);

        void showUpdateDialog(Update_Info_Bean bean);

        /**
         * loadPointInfo calls this with the same bean just before showSignStatus.
         */
        void cachePointInfo(PointInfoBean entity);

        void showSignStatus(PointInfoBean entity);
    }
}
