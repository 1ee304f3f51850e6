/*
 * Holds the app's fixed content tables as parallel arrays of generated resource IDs: one audio
 * track, title and lyric per song, plus four visual arrays for each song position. Each instance
 * builds its own public, non-final copies, so a caller that changes an element changes only that
 * instance. The audio, title, lyric and four visual arrays each hold 37 entries. The file-name
 * array at the end is shorter and holds plain strings instead of IDs.
 */
package com.dorlerel.laguanakislami;

public class ContentCatalog {
    /**
     * Raw audio IDs: 11 a-prefixed tracks come first, then l1 to l26, for 37 in all. Adding or
     * removing a song means editing every array that shares this order, or lookups by the same
     * index will drift apart.
     */
    public Integer[] songResIds = {R.raw.a_allahulkaafi,
            R.raw.a1_sepohonkayu, R.raw.a2_sholawatbadar, R.raw.a3_mabrukalfamabruk, R.raw.a4_khotmilquran, R.raw.a5_khoirolbariyah,
            R.raw.a6_adekbajumerah, R.raw.a7_bunda, R.raw.a8_ayah,R.raw.a9_rohatil, R.raw.a10_sayangsayang,
            R.raw.l1_alhamdulillah,R.raw.l2_rukunislam,R.raw.l3_rukuniman,R.raw.l4_abata,R.raw.l5_sepuluhmalaikat,R.raw.l6_mengenalnabi,
            R.raw.l7_asmaulhusna,R.raw.l8_sifatallah,R.raw.l9_dualimanabi,R.raw.l10_maafkan,R.raw.l11_ucapkansalam,
            R.raw.l12_sholat,R.raw.l13_doaibuayah,R.raw.l14_hijaiyah,R.raw.l15_romadhon,R.raw.l16_wajibmuhalbagialloh,R.raw.l17_shalallahualamuhammad,
            R.raw.l18_badar,R.raw.l19_ahlanwahsahlan,R.raw.l20_nariyah,R.raw.l21_sholatum,R.raw.l22_dauuni,R.raw.l23_sholiwasalimda,R.raw.l24_sholatullah,
            R.raw.l25_yarabbibilmusthofa,R.raw.l26_surgaditelapak
    };
    /**
     * Holds 37 entries, the same count as songResIds. Index 17 and indices 26 to 36 use bgmalam,
     * and all the others use bgsiang.
     */
    public Integer[] backgroundGifIds = {R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang, R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,
        R.drawable.bgmalam,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,R.drawable.bgsiang,
            R.drawable.bgmalam,R.drawable.bgmalam,R.drawable.bgmalam,R.drawable.bgmalam,R.drawable.bgmalam,R.drawable.bgmalam,R.drawable.bgmalam,R.drawable.bgmalam,R.drawable.bgmalam,R.drawable.bgmalam,R.drawable.bgmalam
    };
    /**
     * Follows the split in backgroundGifIds: zonks at index 17 and at 26 to 36, manuk everywhere
     * else, 37 entries in all.
     */
    public Integer[] middleGifIds = {R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.zonks,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.manuk,R.drawable.zonks,
    R.drawable.zonks,R.drawable.zonks,R.drawable.zonks,R.drawable.zonks,R.drawable.zonks,R.drawable.zonks,R.drawable.zonks,R.drawable.zonks,R.drawable.zonks,R.drawable.zonks
    };
    /**
     * Outside the zonks positions (17 and 26 to 36), the image cycles through four drawables by
     * index mod 4. For example, index 18 gives 18 mod 4 = 2, which is kupu1.
     */
    public Integer[] landImageIds = {R.drawable.flowers,R.drawable.kupu,R.drawable.kupu1,R.drawable.bunga,R.drawable.flowers,R.drawable.kupu,R.drawable.kupu1,R.drawable.bunga,R.drawable.flowers,R.drawable.kupu,R.drawable.kupu1,R.drawable.bunga,R.drawable.flowers,R.drawable.kupu,R.drawable.kupu1,R.drawable.bunga,R.drawable.flowers,R.drawable.zonks,R.drawable.kupu1,R.drawable.bunga,R.drawable.flowers,R.drawable.kupu,R.drawable.kupu1,R.drawable.bunga,R.drawable.flowers,R.drawable.kupu,R.drawable.zonks,
    R.drawable.zonks,R.drawable.zonks,R.drawable.zonks,R.drawable.zonks,R.drawable.zonks,R.drawable.zonks,R.drawable.zonks,R.drawable.zonks,R.drawable.zonks,R.drawable.zonks
    };
    /**
     * Uses zonk at the same positions, 17 and 26 to 36. Elsewhere the three tanah variants repeat
     * in runs of three, but the run restarts at index 9, so the pattern is not a plain index mod
     * 3.
     */
    public Integer[] groundGifIds = {R.drawable.tanah,R.drawable.tanah1,R.drawable.tanah2,R.drawable.tanah,R.drawable.tanah1,R.drawable.tanah2,R.drawable.tanah,R.drawable.tanah1,R.drawable.tanah2,R.drawable.tanah1,R.drawable.tanah2,R.drawable.tanah,R.drawable.tanah1,R.drawable.tanah2,R.drawable.tanah,R.drawable.tanah1,R.drawable.tanah2,R.drawable.zonk,R.drawable.tanah1,R.drawable.tanah2,R.drawable.tanah,R.drawable.tanah1,R.drawable.tanah2,R.drawable.tanah,R.drawable.tanah1,R.drawable.tanah2,R.drawable.zonk,
    R.drawable.zonk,R.drawable.zonk,R.drawable.zonk,R.drawable.zonk,R.drawable.zonk,R.drawable.zonk,R.drawable.zonk,R.drawable.zonk,R.drawable.zonk,R.drawable.zonk
    };
    /**
     * Titles follow songResIds order: the judulnew entries pair with the a-prefixed songs and
     * judul1 to judul26 pair with l1 to l26.
     */
    public Integer[] titleIds = {
            R.string.judulnew,R.string.judulnew1,R.string.judulnew2,R.string.judulnew3,R.string.judulnew4,R.string.judulnew5,
            R.string.judulnew6,R.string.judulnew7,R.string.judulnew8,R.string.judulnew9,R.string.judulnew10,R.string.judul1, R.string.judul2,R.string.judul3,R.string.judul4,R.string.judul5,
            R.string.judul6,R.string.judul7,R.string.judul8,R.string.judul9,R.string.judul10,
            R.string.judul11,R.string.judul12,R.string.judul13,R.string.judul14,R.string.judul15,
            R.string.judul16,R.string.judul17,R.string.judul18,R.string.judul19,R.string.judul20,
            R.string.judul21,R.string.judul22,R.string.judul23,R.string.judul24,R.string.judul25,R.string.judul26
    };
    /**
     * Lyrics use the same order as titleIds.
     */
    public Integer[] lyricIds = {
            R.string.liriknew,R.string.liriknew1,R.string.liriknew2,R.string.liriknew3,R.string.liriknew4,R.string.liriknew5,
            R.string.liriknew6,R.string.liriknew7,R.string.liriknew8,R.string.liriknew9,R.string.liriknew10,R.string.lirik1,R.string.lirik2,R.string.lirik3,R.string.lirik4,R.string.lirik5,
            R.string.lirik6,R.string.lirik7,R.string.lirik8,R.string.lirik9, R.string.lirik10,
            R.string.lirik11,R.string.lirik12,R.string.lirik13,R.string.lirik14,R.string.lirik15,
            R.string.lirik16,R.string.lirik17,R.string.lirik18,R.string.lirik19,R.string.lirik20,
            R.string.lirik21,R.string.lirik22,R.string.lirik23,R.string.lirik24,R.string.lirik25,R.string.lirik26
    };

    /**
     * Plain asset file names, not generated IDs. There are 10 of them, so they do not match the
     * 37-entry song order one to one.
     */
    public String[] backgroundFileNames = {
        "bg1.png",
        "bg2.png",
        "bg3.png",
        "bg4.png",
        "bg5.png",
        "bg6.png",
        "bg7.png",
        "bg8.png",
        "bg9.png",
        "bg10.png"
    };
}
