// Stand-in for the Tencent HuiYan verification result (the stand-in SDK never produces one).
package com.tencent.could.huiyansdk.entity;

public class HuiYanOsAuthResult {
}
