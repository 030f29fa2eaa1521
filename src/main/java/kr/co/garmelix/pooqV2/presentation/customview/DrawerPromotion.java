package kr.co.garmelix.pooqV2.presentation.customview;

import android.widget.FrameLayout;

// Drawer 프로모션
public class DrawerPromotion extends FrameLayout { //FrameLayout 를 상속받은 커스텀 뷰 클래스이다

    /**
     * Protected, so only subclasses or this package can construct it.
     */
    protected DrawerPromotion() {
        super(null);
    }

}
