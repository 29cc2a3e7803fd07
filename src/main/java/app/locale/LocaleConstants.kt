/*
 * Holds language-code lists as comma-joined strings, plus single Chinese, Japanese and Korean
 * codes and a Devanagari list. Each value is wrapped in lazy, so it is built only on its first
 * access. Only the all, extended and script lists are public.
 */
package app.locale

object LocaleConstants {
    private val LATIN_LANGUAGES: Lazy<String> = lazy {
        "af,ca,da,nl,en,fi,fr,de,hu,it,no,pl,pt,ro,es,sv,tr,sw,sq,hr,cs,et,tl,is,id,lv,lt,ms,sr,sk,sl,vi"
    }
    private val NON_LATIN_LANGUAGES: Lazy<String> = lazy {
        "ar,hy,be,bn,bg,zh,el,gu,iw,hi,ja,kn,km,ko,lo,mk,ml,mr,ne,fa,pa,ru,ta,te,th,uk,yi"
    }
    /**
     * Callers get a Lazy, so they read value and split on commas themselves; some codes have three
     * letters, such as haw, ceb and hmn.
     */
    val ALL_LANGUAGES: Lazy<String> = lazy {
        "en,hi,de,lo,ps,pt,lt,hr,lv,hu,hy,uk,yo,mg,ur,ig,mk,haw,ml,mn,af,mr,uz,id,ms,el,mt,eo,is,it,am,my,es,zh,he,et,eu,ar,vi,nb,ja,ne,az,fa,zu,ro,nl,be,fi,ru,bg,bn,fr,bs,fy,ka,si,sk,sl,ga,sn,so,gd,ca,sq,sr,kk,km,kn,sv,ko,sw,gl,ta,gu,ky,cs,xh,pa,te,tg,th,cy,lb,ha,pl,da,tr,co,ht,jv,rw,ku,la,mi,ny,or,sm,st,sd,su,tl,tt,tk,ug,yi,ceb,hmn,no"
    }
    /**
     * The Latin list followed by zh, hi, ja, ko, mr and ne.
     */
    val EXTENDED_LANGUAGES: Lazy<String> = lazy {
        "af,ca,da,nl,en,fi,fr,de,hu,it,no,pl,pt,ro,es,sv,tr,sw,sq,hr,cs,et,tl,is,id,lv,lt,ms,sr,sk,sl,vi,zh,hi,ja,ko,mr,ne"
    }
    /**
     * The non-Latin list without zh, hi, ja, ko and mr; ne stays, so it is in both this and the
     * extended list.
     */
    val SCRIPT_LANGUAGES: Lazy<String> = lazy {
        "ar,hy,be,bn,bg,el,gu,iw,kn,km,lo,mk,ml,ne,fa,pa,ru,ta,te,th,uk,yi"
    }
    private val CHINESE_LOCALE: Lazy<String> = lazy {
        "zh"
    }
    private val JAPANESE_LOCALE: Lazy<String> = lazy {
        "ja"
    }
    private val KOREAN_LOCALE: Lazy<String> = lazy {
        "ko"
    }
    /**
     * Unlike the other values, this is a ready list rather than one joined string.
     */
    private val DEVANAGARI_LANGUAGES: Lazy<List<String>> = lazy {
        listOf("hi","mr","ne")
    }
}
