// Stand-in for com.next.easynavigation.constant.Anim: the tab icon animations a bar may be given
// (the stand-in bar switches tabs without animating).
package com.next.easynavigation.constant;

public enum Anim {
    ZoomIn
}
