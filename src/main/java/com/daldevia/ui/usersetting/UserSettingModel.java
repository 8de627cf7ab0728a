package com.daldevia.ui.usersetting;

//➏View、Presenter、Model这三个接口是MVP三个模块实现的核心（可以把它理解成一个中介）。
// MVP模式是把这三个模块单独出来，然后它们之间进行通信，Model和View都是通过Presenter来进行通信。
public class UserSettingModel implements UserSettingContract.Model {
    //整个设置界面暂时都有Activity完成
}
