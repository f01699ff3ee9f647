/*
 * Holds one shared list of cycle templates for the whole process. The first subscriber that finds
 * it empty starts a server fetch, and a non-empty server answer is kept for every later
 * subscription. A failed or empty answer is not kept, so the next subscription asks the server
 * again; meanwhile the subscriber gets a single template built from the saved shift types.
 */
package cn.lannemex.daoban.utils;

import cn.lannemex.daoban.bean.ScheduleBean;
import cn.lannemex.daoban.bean.response.ScheduleTemplateBean;
import cn.lannemex.daoban.bean.response.ThirdPageModel;
import cn.lannemex.daoban.net.ScheduleMethodRequest;

import com.tang.project.bean.BaseEntity;
import com.tang.project.net.retrofit.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the server's cycle templates once fetched.
 */
public class ScheduleHelper {
    private static final ScheduleHelper INSTANCE = new ScheduleHelper();
    private List<ScheduleTemplateBean> templates = new ArrayList<>();

    public static ScheduleHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The templates, fetched from the server the first time. Never empty: without the server's,
     * one template of the saved shift types.
     */
    public Observable<List<ScheduleTemplateBean>> getScheduleTempleBean() {
        // Each subscription runs this body. The emitter only ever gets onNext and never
        // onComplete, so a subscriber sees one list and the stream stays open.
        return Observable.create(emitter -> {
            if (!templates.isEmpty()) {
                emitter.onNext(templates);
                return;
            }
            ScheduleMethodRequest.getTemplateList(new BaseObserver<BaseEntity<ThirdPageModel<ScheduleTemplateBean>>>() {
                @Override
                public void onNext(BaseEntity<ThirdPageModel<ScheduleTemplateBean>> entity) {
                    // The list is checked for null and for size before it replaces templates, so a
                    // fetch never leaves templates empty.
                    if (entity.isSuccess() && entity.getData().getData() != null && entity.getData().getData().size() > 0) {
                        templates = entity.getData().getData();
                        emitter.onNext(templates);
                    } else {
                        emitSaved(emitter);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    emitSaved(emitter);
                }
            });
        });
    }

    /**
     * The fallback template is named 自定义 and holds the saved shift types with duplicate names
     * removed; with none saved, its list is empty.
     */
    private void emitSaved(ObservableEmitter<List<ScheduleTemplateBean>> emitter) {
        ScheduleTemplateBean template = new ScheduleTemplateBean("自定义");
        List<ScheduleBean> saved = ScheduleBean.removeDupliByScheduleName();
        template.getList().addAll(saved);
        emitter.onNext(Collections.singletonList(template));
    }
}
