package com.M.UI.profile;

//关于
public class AboutActivity {
}
