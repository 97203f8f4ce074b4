/*
 * Stand-in for the app's native library "native-lib" (the original ships a compiled library that hides the
 * server addresses). Each native method `String name()` returns "http://<host>/api/:<name>" (three ':' fields that
 * the callers split and rejoin with Base.decode), icon() returns "http://<host>/storage" and keys() returns
 * "<app key>:<app secret>". host = env TOPUP_HOST or 127.0.0.1; key/secret = env TOPUP_APP_KEY / TOPUP_APP_SECRET or
 * the defaults below (the same defaults as stubs/server). Each endpoint is one ENDPOINT line below.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static const char *env_or(const char *name, const char *fallback) {
    const char *v = getenv(name);
    return v && *v ? v : fallback;
}

static jstring address(JNIEnv *env, const char *name) {
    char buf[512];
    snprintf(buf, sizeof buf, "http://%s/api/:%s", env_or("TOPUP_HOST", "127.0.0.1"), name);
    return (*env)->NewStringUTF(env, buf);
}

static jstring storage(JNIEnv *env) {
    char buf[512];
    snprintf(buf, sizeof buf, "http://%s/storage", env_or("TOPUP_HOST", "127.0.0.1"));
    return (*env)->NewStringUTF(env, buf);
}

static jstring app_keys(JNIEnv *env) {
    char buf[512];
    snprintf(buf, sizeof buf, "%s:%s", env_or("TOPUP_APP_KEY", "demo-app-key"), env_or("TOPUP_APP_SECRET", "demo-app-secret"));
    return (*env)->NewStringUTF(env, buf);
}

#define ENDPOINT(cls, name) \
    JNIEXPORT jstring JNICALL Java_##cls##_##name(JNIEnv *env, jobject self) { return address(env, #name); }
#define ICON(cls) \
    JNIEXPORT jstring JNICALL Java_##cls##_icon(JNIEnv *env, jobject self) { return storage(env); }
#define KEYS(cls) \
    JNIEXPORT jstring JNICALL Java_##cls##_keys(JNIEnv *env, jobject self) { return app_keys(env); }

KEYS(com_zentelio_topup_SplashActivity)
ENDPOINT(com_zentelio_topup_SplashActivity, splashData)
ENDPOINT(com_zentelio_topup_MainActivity, extras)
ENDPOINT(com_zentelio_topup_MainActivity, token)
ENDPOINT(com_zentelio_topup_auth_step_CountryActivity, checkPhone)
ENDPOINT(com_zentelio_topup_auth_step_ProfilePictureActivity, register)
ENDPOINT(com_zentelio_topup_auth_step_LoginActivity, login)
ENDPOINT(com_zentelio_topup_fragments_DashboardFragment, data)
ENDPOINT(com_zentelio_topup_fragments_DashboardFragment, safeLogout)
ICON(com_zentelio_topup_fragments_DashboardFragment)
ENDPOINT(com_zentelio_topup_fragments_BkashDashboardFragment, data)
ENDPOINT(com_zentelio_topup_fragments_BkashDashboardFragment, safeLogout)
ENDPOINT(com_zentelio_topup_fragments_HistoryFragment, histories)
ENDPOINT(com_zentelio_topup_screens_History, histories)
ENDPOINT(com_zentelio_topup_screens_SendMoney, sendMoney)
ENDPOINT(com_zentelio_topup_screens_BankTransfer, bankTransfer)
ENDPOINT(com_zentelio_topup_screens_RemittanceActivity, remittance)
ENDPOINT(com_zentelio_topup_screens_BankTransfer, bankList)
ENDPOINT(com_zentelio_topup_screens_RemittanceActivity, bankList)
ENDPOINT(com_zentelio_topup_screens_AddUser, addUser)
ENDPOINT(com_zentelio_topup_screens_MyUser, users)
ENDPOINT(com_zentelio_topup_screens_AddMoney, mobileGateways)
ENDPOINT(com_zentelio_topup_addmoney_ManualAddMoney, bankGateways)
ENDPOINT(com_zentelio_topup_addmoney_AddmoneyActivity, mobileDeposit)
ENDPOINT(com_zentelio_topup_addmoney_BankGatewayActivity, bankDeposit)
ENDPOINT(com_zentelio_topup_addmoney_AutoAddMoney, autoDeposit)
ENDPOINT(com_zentelio_topup_screens_DrivePackage, packages)
ENDPOINT(com_zentelio_topup_extras_DrivePurchase, buyPackage)
ENDPOINT(com_zentelio_topup_screens_Complain, complain)
ENDPOINT(com_zentelio_topup_screens_ChatActivity, admins)
ENDPOINT(com_zentelio_topup_screens_MessageActivity, messages)
ENDPOINT(com_zentelio_topup_screens_GroupActivity, groupChat)
ENDPOINT(com_zentelio_topup_screens_CompanyActivity, company)
ENDPOINT(com_zentelio_topup_screens_LoanRecordsActivity, loans)
ENDPOINT(com_zentelio_topup_screens_InstallmentsActivity, installments)
