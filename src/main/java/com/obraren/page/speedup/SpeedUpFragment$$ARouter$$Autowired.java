package com.obraren.page.speedup;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpeedUpFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpeedUpFragment substitute = (SpeedUpFragment)target;
    substitute.isAutoPlay = substitute.getArguments().getBoolean("isAutoPlay", substitute.isAutoPlay);
  }
}
