package com.M.UI.launch;

import static org.junit.Assert.assertTrue;

import com.M.AppDriver;
import com.M.UI.main.MainActivity;
import com.M.model.MUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void demoAccountLogsInAndIsStoredAsCurrent() {
        AppDriver d = new AppDriver().loginDemo();
        System.out.println(d.screen());
        assertTrue(d.current() instanceof MainActivity);
        assertTrue(MUserManager.getInstance().getCurrentUserAccount().isLogin());
    }
}
