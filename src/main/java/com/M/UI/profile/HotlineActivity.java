package com.M.UI.profile;

//热线
public class HotlineActivity {
}
