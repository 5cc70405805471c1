/*
 * Copies the "tabName" extra from a HomeActivity's launch intent into its tabName field. It also
 * looks up the serialization service on each inject call.
 */
package cn.lansarex.cheese.home.views;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeActivity substitute = (HomeActivity)target;
    // The current tabName is kept when the intent has no extras bundle, and also when the bundle
    // has no "tabName" key.
    substitute.tabName = substitute.getIntent().getExtras() == null ? substitute.tabName : substitute.getIntent().getExtras().getString("tabName", substitute.tabName);
  }
}
