/*
 * Declares a holder of 910 int constants, each named tv_text_ plus a six-letter suffix, listed in
 * alphabetical order of that suffix. Their values rise by exactly one per declaration, from
 * 0x7f080c4c for the first to 0x7f080fd9 for the last, so name order and value order are the same
 * order. The file has no logic and no mutable state: every member is a static final primitive with
 * a literal initializer, and the class cannot be instantiated. Any field's value can be worked out
 * from its position alone as 0x7f080c4c plus its zero-based index in the list.
 */
package com.jallenia.junk;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated from
 * outside, and every member is reached statically as R$id.tv_text_xxx. Each field is a
 * compile-time constant (static final int with a literal), so the Java compiler copies the number
 * into every class that reads it instead of loading it from here at run time; if a value in this
 * class is changed, classes compiled against the old value keep the old number until they are
 * recompiled too. Being constants, these fields are also legal as case labels in a switch on an
 * int.
 */
public final class R$id {
  /**
   * First and lowest value in the list, and the base for every other field: value equals
   * 0x7f080c4c plus the field's zero-based position. As a signed int this is 2131233868
   * (0x7f080000 is 2131230720, plus 0xc4c which is 3148), well below Integer.MAX_VALUE of
   * 2147483647. That means every value here is positive, and ordering them numerically gives the
   * same result whether they are read as signed or as hex.
   */
  public static final int tv_text_achdnz = 0x7f080c4c;

  /**
   * Position 1, so 0x7f080c4c plus 1 gives 0x7f080c4d. This holds for each neighbouring pair: the
   * field below any given field is always exactly one greater.
   */
  public static final int tv_text_acmqje = 0x7f080c4d;

  public static final int tv_text_adlcuf = 0x7f080c4e;

  public static final int tv_text_aegncu = 0x7f080c4f;

  public static final int tv_text_aelurd = 0x7f080c50;

  public static final int tv_text_afbpkx = 0x7f080c51;

  public static final int tv_text_afjoux = 0x7f080c52;

  public static final int tv_text_afxqyc = 0x7f080c53;

  public static final int tv_text_agblmk = 0x7f080c54;

  public static final int tv_text_ahcaas = 0x7f080c55;

  public static final int tv_text_aibhle = 0x7f080c56;

  public static final int tv_text_ajddwm = 0x7f080c57;

  public static final int tv_text_akfsuk = 0x7f080c58;

  public static final int tv_text_amgads = 0x7f080c59;

  public static final int tv_text_amlcrd = 0x7f080c5a;

  public static final int tv_text_anbtxc = 0x7f080c5b;

  public static final int tv_text_anjzlb = 0x7f080c5c;

  public static final int tv_text_aqafnm = 0x7f080c5d;

  public static final int tv_text_aqjjpf = 0x7f080c5e;

  public static final int tv_text_asvdyu = 0x7f080c5f;

  public static final int tv_text_aswlcd = 0x7f080c60;

  public static final int tv_text_atlisf = 0x7f080c61;

  public static final int tv_text_atxcad = 0x7f080c62;

  public static final int tv_text_auyawr = 0x7f080c63;

  public static final int tv_text_avgqfz = 0x7f080c64;

  public static final int tv_text_awdunk = 0x7f080c65;

  public static final int tv_text_ayvapp = 0x7f080c66;

  public static final int tv_text_azdjtb = 0x7f080c67;

  /**
   * First name whose suffix starts with b, at position 28. 0x7f080c4c plus 0x1c (28) gives
   * 0x7f080c68. All 28 a-suffix names above it therefore occupy 0x7f080c4c through 0x7f080c67.
   */
  public static final int tv_text_baabik = 0x7f080c68;

  public static final int tv_text_bbmgbe = 0x7f080c69;

  public static final int tv_text_bchyxh = 0x7f080c6a;

  public static final int tv_text_bcwndv = 0x7f080c6b;

  public static final int tv_text_bdpbvh = 0x7f080c6c;

  public static final int tv_text_bdznqj = 0x7f080c6d;

  public static final int tv_text_bgobbc = 0x7f080c6e;

  public static final int tv_text_bgsgaw = 0x7f080c6f;

  public static final int tv_text_bhhloa = 0x7f080c70;

  public static final int tv_text_bhpvhz = 0x7f080c71;

  public static final int tv_text_bhwocg = 0x7f080c72;

  public static final int tv_text_bievpt = 0x7f080c73;

  public static final int tv_text_bipkbd = 0x7f080c74;

  public static final int tv_text_bjnqpx = 0x7f080c75;

  public static final int tv_text_bjwnzn = 0x7f080c76;

  public static final int tv_text_bklsgq = 0x7f080c77;

  public static final int tv_text_blcoec = 0x7f080c78;

  public static final int tv_text_bltiln = 0x7f080c79;

  public static final int tv_text_blvyvs = 0x7f080c7a;

  public static final int tv_text_bmbipz = 0x7f080c7b;

  public static final int tv_text_bnwxff = 0x7f080c7c;

  public static final int tv_text_bnzhvz = 0x7f080c7d;

  public static final int tv_text_bqaafo = 0x7f080c7e;

  public static final int tv_text_bqtbxs = 0x7f080c7f;

  public static final int tv_text_brpuvm = 0x7f080c80;

  public static final int tv_text_brsdzc = 0x7f080c81;

  public static final int tv_text_brtncq = 0x7f080c82;

  public static final int tv_text_bsdekw = 0x7f080c83;

  public static final int tv_text_bsrsuj = 0x7f080c84;

  public static final int tv_text_bssdfp = 0x7f080c85;

  public static final int tv_text_btyxcp = 0x7f080c86;

  public static final int tv_text_burahu = 0x7f080c87;

  public static final int tv_text_bwmqqe = 0x7f080c88;

  public static final int tv_text_bxhohd = 0x7f080c89;

  public static final int tv_text_byadse = 0x7f080c8a;

  /**
   * First c-suffix name, at position 63. 0x7f080c4c plus 0x3f (63) is 0x7f080c8b, so the b group
   * spans 35 values, from 0x7f080c68 up to 0x7f080c8a.
   */
  public static final int tv_text_cauuce = 0x7f080c8b;

  public static final int tv_text_cbedyy = 0x7f080c8c;

  public static final int tv_text_cbqman = 0x7f080c8d;

  public static final int tv_text_cctoed = 0x7f080c8e;

  public static final int tv_text_cdfmtk = 0x7f080c8f;

  public static final int tv_text_cegupw = 0x7f080c90;

  public static final int tv_text_cemkod = 0x7f080c91;

  public static final int tv_text_cgcalv = 0x7f080c92;

  public static final int tv_text_chobtk = 0x7f080c93;

  public static final int tv_text_chqpje = 0x7f080c94;

  public static final int tv_text_cidjbn = 0x7f080c95;

  public static final int tv_text_cixkjh = 0x7f080c96;

  public static final int tv_text_cjnrzm = 0x7f080c97;

  public static final int tv_text_cjuxrh = 0x7f080c98;

  public static final int tv_text_ckdnio = 0x7f080c99;

  public static final int tv_text_claqrh = 0x7f080c9a;

  public static final int tv_text_clghsk = 0x7f080c9b;

  public static final int tv_text_clrbxo = 0x7f080c9c;

  public static final int tv_text_cmtsvv = 0x7f080c9d;

  public static final int tv_text_cnkaep = 0x7f080c9e;

  public static final int tv_text_codyem = 0x7f080c9f;

  public static final int tv_text_crncbe = 0x7f080ca0;

  public static final int tv_text_crxdxh = 0x7f080ca1;

  public static final int tv_text_crzoxi = 0x7f080ca2;

  public static final int tv_text_csihvm = 0x7f080ca3;

  public static final int tv_text_csmcpd = 0x7f080ca4;

  public static final int tv_text_csoddc = 0x7f080ca5;

  public static final int tv_text_ctbyzr = 0x7f080ca6;

  public static final int tv_text_ctdqrs = 0x7f080ca7;

  public static final int tv_text_ctpzdj = 0x7f080ca8;

  public static final int tv_text_cupdew = 0x7f080ca9;

  public static final int tv_text_cvakut = 0x7f080caa;

  public static final int tv_text_cvklzv = 0x7f080cab;

  public static final int tv_text_cvxcgq = 0x7f080cac;

  public static final int tv_text_cwnppc = 0x7f080cad;

  public static final int tv_text_cxczph = 0x7f080cae;

  public static final int tv_text_cygvqb = 0x7f080caf;

  /**
   * Position 100, and 100 is 0x64, so the value is 0x7f080c4c plus 0x64, which is 0x7f080cb0. This
   * is a quick check point: a field's value minus 0x7f080c4c, converted to decimal, is the number
   * of fields declared above it.
   */
  public static final int tv_text_cykrco = 0x7f080cb0;

  public static final int tv_text_cylnes = 0x7f080cb1;

  public static final int tv_text_czgozu = 0x7f080cb2;

  /**
   * First d-suffix name, at position 103. 0x7f080c4c plus 0x67 is 0x7f080cb3, so the c group
   * covers 40 values, from 0x7f080c8b through 0x7f080cb2.
   */
  public static final int tv_text_dacyjd = 0x7f080cb3;

  public static final int tv_text_darwsd = 0x7f080cb4;

  public static final int tv_text_dcqscb = 0x7f080cb5;

  public static final int tv_text_dcstvh = 0x7f080cb6;

  public static final int tv_text_dfugda = 0x7f080cb7;

  public static final int tv_text_dgdcme = 0x7f080cb8;

  public static final int tv_text_dgngcj = 0x7f080cb9;

  public static final int tv_text_dgsumv = 0x7f080cba;

  public static final int tv_text_dhxlbj = 0x7f080cbb;

  public static final int tv_text_dijrfy = 0x7f080cbc;

  public static final int tv_text_djbxex = 0x7f080cbd;

  public static final int tv_text_djmaga = 0x7f080cbe;

  public static final int tv_text_dkmoep = 0x7f080cbf;

  public static final int tv_text_dkqhxh = 0x7f080cc0;

  public static final int tv_text_dlahiv = 0x7f080cc1;

  public static final int tv_text_dlbsaj = 0x7f080cc2;

  public static final int tv_text_dlwvfq = 0x7f080cc3;

  public static final int tv_text_dmkaxc = 0x7f080cc4;

  public static final int tv_text_dranua = 0x7f080cc5;

  public static final int tv_text_drddcc = 0x7f080cc6;

  public static final int tv_text_drepmt = 0x7f080cc7;

  public static final int tv_text_drpwkq = 0x7f080cc8;

  public static final int tv_text_dsafar = 0x7f080cc9;

  public static final int tv_text_duitdp = 0x7f080cca;

  public static final int tv_text_dusfrb = 0x7f080ccb;

  public static final int tv_text_dvcyjh = 0x7f080ccc;

  public static final int tv_text_dvwtcu = 0x7f080ccd;

  public static final int tv_text_dwdlnh = 0x7f080cce;

  public static final int tv_text_dwoxrr = 0x7f080ccf;

  public static final int tv_text_dxydih = 0x7f080cd0;

  public static final int tv_text_dyjwvm = 0x7f080cd1;

  public static final int tv_text_dykxrf = 0x7f080cd2;

  /**
   * First e-suffix name, at position 135 (0x87), giving 0x7f080cd3. The d group therefore holds 32
   * fields.
   */
  public static final int tv_text_eakmnt = 0x7f080cd3;

  public static final int tv_text_ebbkxl = 0x7f080cd4;

  public static final int tv_text_ebmiba = 0x7f080cd5;

  public static final int tv_text_ebpkpc = 0x7f080cd6;

  public static final int tv_text_eciupt = 0x7f080cd7;

  public static final int tv_text_eclkog = 0x7f080cd8;

  public static final int tv_text_ecmshr = 0x7f080cd9;

  public static final int tv_text_edbnye = 0x7f080cda;

  public static final int tv_text_eeuylw = 0x7f080cdb;

  public static final int tv_text_efefem = 0x7f080cdc;

  public static final int tv_text_eggvmj = 0x7f080cdd;

  public static final int tv_text_eheial = 0x7f080cde;

  public static final int tv_text_ehwndn = 0x7f080cdf;

  public static final int tv_text_eihked = 0x7f080ce0;

  public static final int tv_text_ejaecq = 0x7f080ce1;

  public static final int tv_text_ejvqzb = 0x7f080ce2;

  public static final int tv_text_elsyyt = 0x7f080ce3;

  public static final int tv_text_empbhs = 0x7f080ce4;

  public static final int tv_text_eolbtu = 0x7f080ce5;

  public static final int tv_text_epdrev = 0x7f080ce6;

  public static final int tv_text_eprpai = 0x7f080ce7;

  public static final int tv_text_epzthp = 0x7f080ce8;

  public static final int tv_text_eqlkam = 0x7f080ce9;

  public static final int tv_text_eqyzwl = 0x7f080cea;

  public static final int tv_text_ercuyr = 0x7f080ceb;

  public static final int tv_text_ermxnx = 0x7f080cec;

  public static final int tv_text_eruejy = 0x7f080ced;

  public static final int tv_text_esfsoe = 0x7f080cee;

  public static final int tv_text_esqkhp = 0x7f080cef;

  public static final int tv_text_ethijc = 0x7f080cf0;

  public static final int tv_text_etlsbc = 0x7f080cf1;

  public static final int tv_text_etvjos = 0x7f080cf2;

  public static final int tv_text_euciwe = 0x7f080cf3;

  public static final int tv_text_eugyyc = 0x7f080cf4;

  public static final int tv_text_eulngl = 0x7f080cf5;

  public static final int tv_text_euyzhf = 0x7f080cf6;

  public static final int tv_text_evbezi = 0x7f080cf7;

  public static final int tv_text_evnfnf = 0x7f080cf8;

  public static final int tv_text_evrene = 0x7f080cf9;

  public static final int tv_text_ewenym = 0x7f080cfa;

  public static final int tv_text_eyqchu = 0x7f080cfb;

  public static final int tv_text_eyxyhe = 0x7f080cfc;

  public static final int tv_text_ezziuu = 0x7f080cfd;

  /**
   * First f-suffix name, at position 178 (0xb2), giving 0x7f080cfe. The next two declarations
   * cross the low byte from 0xff to 0x00.
   */
  public static final int tv_text_fczfcn = 0x7f080cfe;

  /**
   * Last value whose third hex byte is 0c. The field that follows moves to 0x7f080d00, and the
   * sequence continues with no gap where the byte changes.
   */
  public static final int tv_text_fekjqq = 0x7f080cff;

  /**
   * Position 180 (0xb4); 0xc4c plus 0xb4 is 0xd00. The carry into the 0d range is ordinary
   * addition, so the one-apart rule and the alphabetical order both hold straight through it.
   */
  public static final int tv_text_ffmtnv = 0x7f080d00;

  public static final int tv_text_fgkyih = 0x7f080d01;

  public static final int tv_text_fguuib = 0x7f080d02;

  public static final int tv_text_firnmf = 0x7f080d03;

  public static final int tv_text_fllhax = 0x7f080d04;

  public static final int tv_text_fmauuj = 0x7f080d05;

  public static final int tv_text_fmbhug = 0x7f080d06;

  public static final int tv_text_fmbwbe = 0x7f080d07;

  public static final int tv_text_fmjxfe = 0x7f080d08;

  public static final int tv_text_fnisdo = 0x7f080d09;

  public static final int tv_text_fnyesh = 0x7f080d0a;

  public static final int tv_text_fqcfwr = 0x7f080d0b;

  public static final int tv_text_fqmazq = 0x7f080d0c;

  public static final int tv_text_frkdin = 0x7f080d0d;

  public static final int tv_text_fsbhlu = 0x7f080d0e;

  public static final int tv_text_fsqiuc = 0x7f080d0f;

  public static final int tv_text_fswvcn = 0x7f080d10;

  public static final int tv_text_fsyrru = 0x7f080d11;

  public static final int tv_text_ftsecj = 0x7f080d12;

  public static final int tv_text_fusixv = 0x7f080d13;

  /**
   * Position 200 (0xc8); 0x7f080c4c plus 0xc8 is 0x7f080d14. In decimal that is 2131234068,
   * exactly 200 more than the first field's 2131233868.
   */
  public static final int tv_text_fvcaxo = 0x7f080d14;

  public static final int tv_text_fwgqma = 0x7f080d15;

  public static final int tv_text_fwrtmq = 0x7f080d16;

  public static final int tv_text_fxmxmv = 0x7f080d17;

  public static final int tv_text_fyuifl = 0x7f080d18;

  public static final int tv_text_fzgaue = 0x7f080d19;

  public static final int tv_text_fzlepc = 0x7f080d1a;

  public static final int tv_text_fzrvps = 0x7f080d1b;

  /**
   * First g-suffix name, at position 208 (0xd0), giving 0x7f080d1c. The f group therefore runs
   * over 30 values, 0x7f080cfe through 0x7f080d1b.
   */
  public static final int tv_text_gagtcg = 0x7f080d1c;

  public static final int tv_text_galqwt = 0x7f080d1d;

  public static final int tv_text_gbcdqp = 0x7f080d1e;

  public static final int tv_text_gcaaki = 0x7f080d1f;

  public static final int tv_text_gcvdku = 0x7f080d20;

  public static final int tv_text_gehicc = 0x7f080d21;

  public static final int tv_text_gfhfao = 0x7f080d22;

  public static final int tv_text_gftvzz = 0x7f080d23;

  public static final int tv_text_ggksde = 0x7f080d24;

  public static final int tv_text_ghomqv = 0x7f080d25;

  public static final int tv_text_gjjyuv = 0x7f080d26;

  public static final int tv_text_gkkpdg = 0x7f080d27;

  public static final int tv_text_glcsbd = 0x7f080d28;

  public static final int tv_text_glivni = 0x7f080d29;

  public static final int tv_text_glvjpb = 0x7f080d2a;

  public static final int tv_text_gnlloe = 0x7f080d2b;

  public static final int tv_text_gnmzuo = 0x7f080d2c;

  public static final int tv_text_gnpmeg = 0x7f080d2d;

  public static final int tv_text_gpbpbv = 0x7f080d2e;

  public static final int tv_text_grfsyw = 0x7f080d2f;

  public static final int tv_text_grscdt = 0x7f080d30;

  public static final int tv_text_grvryy = 0x7f080d31;

  public static final int tv_text_guchfh = 0x7f080d32;

  public static final int tv_text_guohuu = 0x7f080d33;

  public static final int tv_text_gvztmz = 0x7f080d34;

  public static final int tv_text_gwzhop = 0x7f080d35;

  public static final int tv_text_gxtauo = 0x7f080d36;

  public static final int tv_text_gymuev = 0x7f080d37;

  public static final int tv_text_gzankg = 0x7f080d38;

  public static final int tv_text_gzkvjw = 0x7f080d39;

  public static final int tv_text_gzroaw = 0x7f080d3a;

  /**
   * First h-suffix name, at position 239 (0xef), giving 0x7f080d3b.
   */
  public static final int tv_text_hagdtl = 0x7f080d3b;

  public static final int tv_text_hakgkc = 0x7f080d3c;

  public static final int tv_text_hbjstb = 0x7f080d3d;

  public static final int tv_text_hcxlcr = 0x7f080d3e;

  public static final int tv_text_hegmwp = 0x7f080d3f;

  public static final int tv_text_heyjpo = 0x7f080d40;

  public static final int tv_text_hfaifu = 0x7f080d41;

  public static final int tv_text_hgceen = 0x7f080d42;

  public static final int tv_text_hjbqne = 0x7f080d43;

  public static final int tv_text_hjjnnp = 0x7f080d44;

  public static final int tv_text_hkbqaz = 0x7f080d45;

  public static final int tv_text_hkckfn = 0x7f080d46;

  public static final int tv_text_hmduow = 0x7f080d47;

  public static final int tv_text_hnmiib = 0x7f080d48;

  public static final int tv_text_hobzwr = 0x7f080d49;

  public static final int tv_text_hqgzaf = 0x7f080d4a;

  public static final int tv_text_htvbtd = 0x7f080d4b;

  public static final int tv_text_htwkfi = 0x7f080d4c;

  public static final int tv_text_huabxu = 0x7f080d4d;

  public static final int tv_text_hvmabv = 0x7f080d4e;

  public static final int tv_text_hwfpcv = 0x7f080d4f;

  public static final int tv_text_hxnibd = 0x7f080d50;

  public static final int tv_text_hxoeai = 0x7f080d51;

  public static final int tv_text_hykqbg = 0x7f080d52;

  /**
   * First i-suffix name, at position 263 (0x107), giving 0x7f080d53. The h group spans 24 fields.
   */
  public static final int tv_text_ibcadv = 0x7f080d53;

  public static final int tv_text_ibdpac = 0x7f080d54;

  public static final int tv_text_iblqfb = 0x7f080d55;

  public static final int tv_text_ibvsbd = 0x7f080d56;

  public static final int tv_text_icxcim = 0x7f080d57;

  public static final int tv_text_idmrkm = 0x7f080d58;

  public static final int tv_text_iejpuh = 0x7f080d59;

  public static final int tv_text_igaury = 0x7f080d5a;

  public static final int tv_text_igczjv = 0x7f080d5b;

  public static final int tv_text_igfbny = 0x7f080d5c;

  public static final int tv_text_igxuzu = 0x7f080d5d;

  public static final int tv_text_ihqsbh = 0x7f080d5e;

  public static final int tv_text_ijejiv = 0x7f080d5f;

  public static final int tv_text_ijyxqi = 0x7f080d60;

  public static final int tv_text_ikeofi = 0x7f080d61;

  public static final int tv_text_ikjrky = 0x7f080d62;

  public static final int tv_text_imiezh = 0x7f080d63;

  public static final int tv_text_imqffa = 0x7f080d64;

  public static final int tv_text_injxoy = 0x7f080d65;

  public static final int tv_text_inkqwn = 0x7f080d66;

  public static final int tv_text_invwwl = 0x7f080d67;

  public static final int tv_text_iocywt = 0x7f080d68;

  public static final int tv_text_iojklx = 0x7f080d69;

  public static final int tv_text_ioqels = 0x7f080d6a;

  public static final int tv_text_iotkzz = 0x7f080d6b;

  public static final int tv_text_ipouws = 0x7f080d6c;

  public static final int tv_text_iqjqzy = 0x7f080d6d;

  public static final int tv_text_irbrpp = 0x7f080d6e;

  public static final int tv_text_irfhfg = 0x7f080d6f;

  public static final int tv_text_irhags = 0x7f080d70;

  public static final int tv_text_isefjf = 0x7f080d71;

  public static final int tv_text_isuxdq = 0x7f080d72;

  public static final int tv_text_itcvcw = 0x7f080d73;

  public static final int tv_text_itpjuy = 0x7f080d74;

  public static final int tv_text_itzrff = 0x7f080d75;

  public static final int tv_text_ivbtqb = 0x7f080d76;

  public static final int tv_text_ivtori = 0x7f080d77;

  /**
   * Position 300 (0x12c); 0x7f080c4c plus 0x12c is 0x7f080d78.
   */
  public static final int tv_text_ivvavx = 0x7f080d78;

  public static final int tv_text_ivyycl = 0x7f080d79;

  public static final int tv_text_iysvyw = 0x7f080d7a;

  public static final int tv_text_izgzqo = 0x7f080d7b;

  /**
   * First j-suffix name, at position 304 (0x130), giving 0x7f080d7c.
   */
  public static final int tv_text_jawbcw = 0x7f080d7c;

  public static final int tv_text_jbmgcx = 0x7f080d7d;

  public static final int tv_text_jbqymq = 0x7f080d7e;

  public static final int tv_text_jbsyuc = 0x7f080d7f;

  public static final int tv_text_jcdmdo = 0x7f080d80;

  public static final int tv_text_jcimwz = 0x7f080d81;

  public static final int tv_text_jcqwul = 0x7f080d82;

  public static final int tv_text_jcxzep = 0x7f080d83;

  public static final int tv_text_jdjhjm = 0x7f080d84;

  public static final int tv_text_jezcus = 0x7f080d85;

  public static final int tv_text_jhfeda = 0x7f080d86;

  public static final int tv_text_jhiygj = 0x7f080d87;

  public static final int tv_text_jivyfs = 0x7f080d88;

  public static final int tv_text_jkccmk = 0x7f080d89;

  public static final int tv_text_jkuggy = 0x7f080d8a;

  public static final int tv_text_jmrcnc = 0x7f080d8b;

  public static final int tv_text_jnvwtu = 0x7f080d8c;

  public static final int tv_text_jorqwt = 0x7f080d8d;

  public static final int tv_text_jovzco = 0x7f080d8e;

  public static final int tv_text_jraibr = 0x7f080d8f;

  public static final int tv_text_jrfcfp = 0x7f080d90;

  public static final int tv_text_jsakad = 0x7f080d91;

  public static final int tv_text_jvdozq = 0x7f080d92;

  public static final int tv_text_jvfnke = 0x7f080d93;

  public static final int tv_text_jvichu = 0x7f080d94;

  public static final int tv_text_jvifpk = 0x7f080d95;

  /**
   * Differs from the next name only in its fourth and fifth suffix letters, and its value differs
   * from it by one. Because both fields are plain ints, using one in place of the other still
   * compiles and simply yields the neighbouring number.
   */
  public static final int tv_text_jwlhcs = 0x7f080d96;

  public static final int tv_text_jwlliz = 0x7f080d97;

  public static final int tv_text_jwozhm = 0x7f080d98;

  public static final int tv_text_jxdwid = 0x7f080d99;

  public static final int tv_text_jxgcze = 0x7f080d9a;

  public static final int tv_text_jyeslh = 0x7f080d9b;

  public static final int tv_text_jytljt = 0x7f080d9c;

  public static final int tv_text_jzrrle = 0x7f080d9d;

  /**
   * First k-suffix name, at position 338 (0x152), giving 0x7f080d9e. The j group therefore has 34
   * fields.
   */
  public static final int tv_text_kamoxd = 0x7f080d9e;

  public static final int tv_text_kefnrl = 0x7f080d9f;

  public static final int tv_text_kelekm = 0x7f080da0;

  public static final int tv_text_kfyuov = 0x7f080da1;

  public static final int tv_text_kgbqqf = 0x7f080da2;

  public static final int tv_text_kgdzze = 0x7f080da3;

  public static final int tv_text_khrglf = 0x7f080da4;

  public static final int tv_text_khynan = 0x7f080da5;

  public static final int tv_text_kiwqcb = 0x7f080da6;

  public static final int tv_text_kjelis = 0x7f080da7;

  public static final int tv_text_kjgtfi = 0x7f080da8;

  public static final int tv_text_kkmpsc = 0x7f080da9;

  public static final int tv_text_klpees = 0x7f080daa;

  public static final int tv_text_klrlxh = 0x7f080dab;

  public static final int tv_text_klwydh = 0x7f080dac;

  public static final int tv_text_knpiuq = 0x7f080dad;

  public static final int tv_text_knxnam = 0x7f080dae;

  public static final int tv_text_kqctux = 0x7f080daf;

  public static final int tv_text_kqizbi = 0x7f080db0;

  public static final int tv_text_kqrkva = 0x7f080db1;

  public static final int tv_text_kqxlkv = 0x7f080db2;

  public static final int tv_text_krbkiy = 0x7f080db3;

  public static final int tv_text_kunlym = 0x7f080db4;

  public static final int tv_text_kwoegy = 0x7f080db5;

  public static final int tv_text_kwvzck = 0x7f080db6;

  public static final int tv_text_kxwzvq = 0x7f080db7;

  public static final int tv_text_kyvqnp = 0x7f080db8;

  /**
   * First l-suffix name, at position 365 (0x16d), giving 0x7f080db9.
   */
  public static final int tv_text_laqjky = 0x7f080db9;

  public static final int tv_text_larwmt = 0x7f080dba;

  public static final int tv_text_lbfhvo = 0x7f080dbb;

  public static final int tv_text_lbseil = 0x7f080dbc;

  public static final int tv_text_lbvavs = 0x7f080dbd;

  public static final int tv_text_lbyfxp = 0x7f080dbe;

  public static final int tv_text_lchywk = 0x7f080dbf;

  public static final int tv_text_legzfl = 0x7f080dc0;

  public static final int tv_text_lfbiab = 0x7f080dc1;

  public static final int tv_text_lflego = 0x7f080dc2;

  public static final int tv_text_lfzcey = 0x7f080dc3;

  public static final int tv_text_lgcmpd = 0x7f080dc4;

  public static final int tv_text_lhkgvu = 0x7f080dc5;

  public static final int tv_text_lhswzo = 0x7f080dc6;

  public static final int tv_text_liooce = 0x7f080dc7;

  public static final int tv_text_ljywls = 0x7f080dc8;

  public static final int tv_text_lkfdzp = 0x7f080dc9;

  public static final int tv_text_lkphqm = 0x7f080dca;

  public static final int tv_text_lkxfcu = 0x7f080dcb;

  public static final int tv_text_llddob = 0x7f080dcc;

  public static final int tv_text_llxsqt = 0x7f080dcd;

  public static final int tv_text_lmdvtq = 0x7f080dce;

  public static final int tv_text_lnllxb = 0x7f080dcf;

  public static final int tv_text_lnncjt = 0x7f080dd0;

  public static final int tv_text_lnrtiq = 0x7f080dd1;

  public static final int tv_text_lpqqgn = 0x7f080dd2;

  public static final int tv_text_lpuxdg = 0x7f080dd3;

  public static final int tv_text_lrhvoi = 0x7f080dd4;

  public static final int tv_text_lrtfbz = 0x7f080dd5;

  public static final int tv_text_lsgryk = 0x7f080dd6;

  public static final int tv_text_ltknry = 0x7f080dd7;

  public static final int tv_text_ltlatn = 0x7f080dd8;

  public static final int tv_text_lwvjrc = 0x7f080dd9;

  public static final int tv_text_lxsnwj = 0x7f080dda;

  public static final int tv_text_lxvbjn = 0x7f080ddb;

  /**
   * Position 400 (0x190); 0x7f080c4c plus 0x190 is 0x7f080ddc.
   */
  public static final int tv_text_lxxozp = 0x7f080ddc;

  public static final int tv_text_lyboqw = 0x7f080ddd;

  public static final int tv_text_lyvwbm = 0x7f080dde;

  public static final int tv_text_lzajch = 0x7f080ddf;

  public static final int tv_text_lzhibp = 0x7f080de0;

  public static final int tv_text_lzrkkn = 0x7f080de1;

  /**
   * First m-suffix name, at position 406 (0x196), giving 0x7f080de2. The l group holds 41 fields,
   * the largest letter group in the first half of the list.
   */
  public static final int tv_text_mdiwgz = 0x7f080de2;

  public static final int tv_text_mdxnno = 0x7f080de3;

  public static final int tv_text_meallt = 0x7f080de4;

  public static final int tv_text_mhlonl = 0x7f080de5;

  public static final int tv_text_mhomvc = 0x7f080de6;

  public static final int tv_text_miegax = 0x7f080de7;

  public static final int tv_text_mituev = 0x7f080de8;

  public static final int tv_text_mjjgfm = 0x7f080de9;

  public static final int tv_text_mlaoom = 0x7f080dea;

  public static final int tv_text_mldzpz = 0x7f080deb;

  public static final int tv_text_mnlgcw = 0x7f080dec;

  public static final int tv_text_mnuegi = 0x7f080ded;

  public static final int tv_text_mnzaeo = 0x7f080dee;

  public static final int tv_text_mpcliv = 0x7f080def;

  public static final int tv_text_mpdqbr = 0x7f080df0;

  public static final int tv_text_mphdlm = 0x7f080df1;

  public static final int tv_text_mqdiiy = 0x7f080df2;

  public static final int tv_text_mqmarj = 0x7f080df3;

  public static final int tv_text_msdbfh = 0x7f080df4;

  public static final int tv_text_mtlsfg = 0x7f080df5;

  public static final int tv_text_mtxlyx = 0x7f080df6;

  /**
   * Differs from the next field only from the fourth suffix letter on; it sorts first because s
   * comes before t, so it holds the lower value, 0x7f080df7 against 0x7f080df8.
   */
  public static final int tv_text_mvgsww = 0x7f080df7;

  public static final int tv_text_mvgtsp = 0x7f080df8;

  public static final int tv_text_mvjrlq = 0x7f080df9;

  public static final int tv_text_mvkbji = 0x7f080dfa;

  public static final int tv_text_mwdsei = 0x7f080dfb;

  public static final int tv_text_mwhjwz = 0x7f080dfc;

  public static final int tv_text_mwowki = 0x7f080dfd;

  public static final int tv_text_mwykxg = 0x7f080dfe;

  /**
   * Last value whose third hex byte is 0d. The next field begins the 0e range at 0x7f080e00.
   */
  public static final int tv_text_myashk = 0x7f080dff;

  /**
   * Position 436 (0x1b4); 0xc4c plus 0x1b4 is 0xe00. This is the second carry of the third byte,
   * again with no skipped value.
   */
  public static final int tv_text_mymwqn = 0x7f080e00;

  public static final int tv_text_myzhdz = 0x7f080e01;

  public static final int tv_text_mzinya = 0x7f080e02;

  /**
   * First n-suffix name, at position 439 (0x1b7), giving 0x7f080e03.
   */
  public static final int tv_text_naeniw = 0x7f080e03;

  public static final int tv_text_nbgdlk = 0x7f080e04;

  public static final int tv_text_nccvop = 0x7f080e05;

  public static final int tv_text_ncdmvt = 0x7f080e06;

  public static final int tv_text_ncpuzn = 0x7f080e07;

  public static final int tv_text_ndbtpw = 0x7f080e08;

  public static final int tv_text_ndhqem = 0x7f080e09;

  public static final int tv_text_neggbr = 0x7f080e0a;

  public static final int tv_text_nesgyq = 0x7f080e0b;

  public static final int tv_text_nfgfuq = 0x7f080e0c;

  public static final int tv_text_ngwahs = 0x7f080e0d;

  public static final int tv_text_ngyiet = 0x7f080e0e;

  public static final int tv_text_ngyzry = 0x7f080e0f;

  public static final int tv_text_nhrjig = 0x7f080e10;

  public static final int tv_text_nhwbkx = 0x7f080e11;

  public static final int tv_text_niitsm = 0x7f080e12;

  public static final int tv_text_njiihe = 0x7f080e13;

  public static final int tv_text_njvwqt = 0x7f080e14;

  public static final int tv_text_nkzseq = 0x7f080e15;

  public static final int tv_text_nlcbpo = 0x7f080e16;

  public static final int tv_text_nouoyn = 0x7f080e17;

  public static final int tv_text_nqmeuc = 0x7f080e18;

  public static final int tv_text_nquqfg = 0x7f080e19;

  public static final int tv_text_nsngsa = 0x7f080e1a;

  public static final int tv_text_ntnptc = 0x7f080e1b;

  public static final int tv_text_nuinto = 0x7f080e1c;

  public static final int tv_text_nurhow = 0x7f080e1d;

  public static final int tv_text_nvkbvh = 0x7f080e1e;

  public static final int tv_text_nvkguw = 0x7f080e1f;

  public static final int tv_text_nvlslt = 0x7f080e20;

  public static final int tv_text_nwcmxo = 0x7f080e21;

  public static final int tv_text_nwhaho = 0x7f080e22;

  public static final int tv_text_nxnqpt = 0x7f080e23;

  public static final int tv_text_nxqegw = 0x7f080e24;

  public static final int tv_text_nxswym = 0x7f080e25;

  public static final int tv_text_nyuckq = 0x7f080e26;

  public static final int tv_text_nzgysv = 0x7f080e27;

  /**
   * First o-suffix name, at position 476 (0x1dc), giving 0x7f080e28. The n group therefore spans
   * 37 fields.
   */
  public static final int tv_text_oafriu = 0x7f080e28;

  public static final int tv_text_obkpvw = 0x7f080e29;

  public static final int tv_text_obqyqy = 0x7f080e2a;

  public static final int tv_text_obzyoa = 0x7f080e2b;

  public static final int tv_text_odzhxq = 0x7f080e2c;

  public static final int tv_text_oezyem = 0x7f080e2d;

  public static final int tv_text_ogczve = 0x7f080e2e;

  public static final int tv_text_ogtkuy = 0x7f080e2f;

  public static final int tv_text_ohceps = 0x7f080e30;

  public static final int tv_text_ojakmh = 0x7f080e31;

  public static final int tv_text_okifcm = 0x7f080e32;

  public static final int tv_text_olufif = 0x7f080e33;

  public static final int tv_text_onwsgx = 0x7f080e34;

  public static final int tv_text_opesvx = 0x7f080e35;

  public static final int tv_text_opgflg = 0x7f080e36;

  public static final int tv_text_opzmin = 0x7f080e37;

  public static final int tv_text_oqzomj = 0x7f080e38;

  public static final int tv_text_orsamv = 0x7f080e39;

  public static final int tv_text_osgpxh = 0x7f080e3a;

  public static final int tv_text_otjlrt = 0x7f080e3b;

  public static final int tv_text_otudes = 0x7f080e3c;

  public static final int tv_text_outkvl = 0x7f080e3d;

  public static final int tv_text_ovbbak = 0x7f080e3e;

  public static final int tv_text_ovzkjx = 0x7f080e3f;

  /**
   * Position 500 (0x1f4); 0x7f080c4c plus 0x1f4 is 0x7f080e40, which in decimal is 2131234368.
   */
  public static final int tv_text_oxjmmz = 0x7f080e40;

  public static final int tv_text_oytymj = 0x7f080e41;

  public static final int tv_text_ozuqsv = 0x7f080e42;

  /**
   * First p-suffix name, at position 503 (0x1f7), giving 0x7f080e43.
   */
  public static final int tv_text_pabthv = 0x7f080e43;

  public static final int tv_text_pbgwaq = 0x7f080e44;

  public static final int tv_text_pbndos = 0x7f080e45;

  public static final int tv_text_pbyeam = 0x7f080e46;

  public static final int tv_text_pcipxw = 0x7f080e47;

  public static final int tv_text_pctggc = 0x7f080e48;

  public static final int tv_text_pdbglm = 0x7f080e49;

  public static final int tv_text_pduwhm = 0x7f080e4a;

  public static final int tv_text_pezgzf = 0x7f080e4b;

  public static final int tv_text_pfjdcx = 0x7f080e4c;

  public static final int tv_text_pfrlvn = 0x7f080e4d;

  public static final int tv_text_pftxiq = 0x7f080e4e;

  public static final int tv_text_phoraw = 0x7f080e4f;

  public static final int tv_text_pjizma = 0x7f080e50;

  public static final int tv_text_pkrxvb = 0x7f080e51;

  public static final int tv_text_pkvwgx = 0x7f080e52;

  public static final int tv_text_plsjyb = 0x7f080e53;

  public static final int tv_text_plzzcc = 0x7f080e54;

  public static final int tv_text_pmekdi = 0x7f080e55;

  public static final int tv_text_pnibhg = 0x7f080e56;

  public static final int tv_text_pnista = 0x7f080e57;

  public static final int tv_text_pnvoav = 0x7f080e58;

  public static final int tv_text_poczhd = 0x7f080e59;

  public static final int tv_text_pogqnn = 0x7f080e5a;

  public static final int tv_text_pokwnq = 0x7f080e5b;

  public static final int tv_text_pplwhr = 0x7f080e5c;

  public static final int tv_text_pqexew = 0x7f080e5d;

  public static final int tv_text_puicng = 0x7f080e5e;

  public static final int tv_text_pukkdo = 0x7f080e5f;

  public static final int tv_text_pvozac = 0x7f080e60;

  public static final int tv_text_pwebtf = 0x7f080e61;

  public static final int tv_text_pwjquw = 0x7f080e62;

  public static final int tv_text_pwxnsa = 0x7f080e63;

  public static final int tv_text_pxdlsg = 0x7f080e64;

  public static final int tv_text_pxggww = 0x7f080e65;

  public static final int tv_text_pxolnf = 0x7f080e66;

  public static final int tv_text_pxqihy = 0x7f080e67;

  public static final int tv_text_pybxqv = 0x7f080e68;

  public static final int tv_text_pyceko = 0x7f080e69;

  public static final int tv_text_pzsddj = 0x7f080e6a;

  /**
   * First q-suffix name, at position 543 (0x21f), giving 0x7f080e6b. The p group holds 40 fields.
   */
  public static final int tv_text_qacqpf = 0x7f080e6b;

  public static final int tv_text_qbbxvh = 0x7f080e6c;

  public static final int tv_text_qcmvbw = 0x7f080e6d;

  public static final int tv_text_qfhpsc = 0x7f080e6e;

  public static final int tv_text_qfsgtd = 0x7f080e6f;

  public static final int tv_text_qgqwgh = 0x7f080e70;

  public static final int tv_text_qgulut = 0x7f080e71;

  public static final int tv_text_qgzkpa = 0x7f080e72;

  public static final int tv_text_qhdxxk = 0x7f080e73;

  public static final int tv_text_qhkisx = 0x7f080e74;

  public static final int tv_text_qhocuj = 0x7f080e75;

  public static final int tv_text_qhqbxo = 0x7f080e76;

  public static final int tv_text_qhydaf = 0x7f080e77;

  public static final int tv_text_qhygyz = 0x7f080e78;

  public static final int tv_text_qhzrms = 0x7f080e79;

  public static final int tv_text_qiecmz = 0x7f080e7a;

  public static final int tv_text_qjduhz = 0x7f080e7b;

  public static final int tv_text_qjigqq = 0x7f080e7c;

  public static final int tv_text_qjooxs = 0x7f080e7d;

  public static final int tv_text_qkexnn = 0x7f080e7e;

  public static final int tv_text_qkspon = 0x7f080e7f;

  public static final int tv_text_qlosar = 0x7f080e80;

  public static final int tv_text_qmhdov = 0x7f080e81;

  public static final int tv_text_qmhubn = 0x7f080e82;

  public static final int tv_text_qnwdda = 0x7f080e83;

  public static final int tv_text_qofeqr = 0x7f080e84;

  public static final int tv_text_qoldfw = 0x7f080e85;

  public static final int tv_text_qoslhb = 0x7f080e86;

  public static final int tv_text_qqbqxl = 0x7f080e87;

  public static final int tv_text_qsijhx = 0x7f080e88;

  public static final int tv_text_qsprtt = 0x7f080e89;

  public static final int tv_text_qsthvn = 0x7f080e8a;

  public static final int tv_text_qtdatk = 0x7f080e8b;

  public static final int tv_text_qtqwtv = 0x7f080e8c;

  public static final int tv_text_qtzxdn = 0x7f080e8d;

  public static final int tv_text_qujjqk = 0x7f080e8e;

  public static final int tv_text_quxcdo = 0x7f080e8f;

  public static final int tv_text_qvvtin = 0x7f080e90;

  public static final int tv_text_qvwlxl = 0x7f080e91;

  public static final int tv_text_qwfffq = 0x7f080e92;

  public static final int tv_text_qxhyve = 0x7f080e93;

  public static final int tv_text_qxjyov = 0x7f080e94;

  public static final int tv_text_qxpikw = 0x7f080e95;

  public static final int tv_text_qxxvgc = 0x7f080e96;

  public static final int tv_text_qyjwbu = 0x7f080e97;

  public static final int tv_text_qzwxfd = 0x7f080e98;

  /**
   * First r-suffix name, at position 589 (0x24d), giving 0x7f080e99. The q group has 46 fields,
   * the largest letter group in the list.
   */
  public static final int tv_text_rbjjto = 0x7f080e99;

  public static final int tv_text_rbofue = 0x7f080e9a;

  public static final int tv_text_rgupue = 0x7f080e9b;

  public static final int tv_text_riazwh = 0x7f080e9c;

  public static final int tv_text_ribxjw = 0x7f080e9d;

  public static final int tv_text_rihqno = 0x7f080e9e;

  public static final int tv_text_riobyz = 0x7f080e9f;

  public static final int tv_text_rktspx = 0x7f080ea0;

  public static final int tv_text_rlkmyx = 0x7f080ea1;

  public static final int tv_text_rmbnza = 0x7f080ea2;

  public static final int tv_text_robrrl = 0x7f080ea3;

  /**
   * Position 600 (0x258); 0x7f080c4c plus 0x258 is 0x7f080ea4.
   */
  public static final int tv_text_rocofv = 0x7f080ea4;

  public static final int tv_text_rooluu = 0x7f080ea5;

  public static final int tv_text_rouqfr = 0x7f080ea6;

  public static final int tv_text_roxgku = 0x7f080ea7;

  public static final int tv_text_rpuoom = 0x7f080ea8;

  public static final int tv_text_rpzhuu = 0x7f080ea9;

  public static final int tv_text_rqjkku = 0x7f080eaa;

  public static final int tv_text_rqltzb = 0x7f080eab;

  public static final int tv_text_rrdbfe = 0x7f080eac;

  public static final int tv_text_rrgfbn = 0x7f080ead;

  public static final int tv_text_rsmypj = 0x7f080eae;

  public static final int tv_text_rtrzhu = 0x7f080eaf;

  public static final int tv_text_rujlcd = 0x7f080eb0;

  public static final int tv_text_ruuind = 0x7f080eb1;

  public static final int tv_text_ruxrcl = 0x7f080eb2;

  public static final int tv_text_rvkbwn = 0x7f080eb3;

  public static final int tv_text_rvtsxx = 0x7f080eb4;

  public static final int tv_text_rxditv = 0x7f080eb5;

  public static final int tv_text_rxkxhv = 0x7f080eb6;

  public static final int tv_text_rxlluu = 0x7f080eb7;

  public static final int tv_text_rymywb = 0x7f080eb8;

  public static final int tv_text_ryyhuk = 0x7f080eb9;

  public static final int tv_text_rziigh = 0x7f080eba;

  /**
   * First s-suffix name, at position 623 (0x26f), giving 0x7f080ebb.
   */
  public static final int tv_text_sbcxit = 0x7f080ebb;

  public static final int tv_text_sbgpoy = 0x7f080ebc;

  public static final int tv_text_sbkwxb = 0x7f080ebd;

  public static final int tv_text_sbszjq = 0x7f080ebe;

  public static final int tv_text_sbucje = 0x7f080ebf;

  public static final int tv_text_sbweac = 0x7f080ec0;

  public static final int tv_text_scgaeb = 0x7f080ec1;

  public static final int tv_text_scsize = 0x7f080ec2;

  public static final int tv_text_scyykv = 0x7f080ec3;

  /**
   * Shares its first four suffix letters with the next field, and d sorts before n, so it holds
   * the lower value. The two values are 0x7f080ec4 and 0x7f080ec5.
   */
  public static final int tv_text_semidt = 0x7f080ec4;

  public static final int tv_text_semint = 0x7f080ec5;

  public static final int tv_text_sfvebp = 0x7f080ec6;

  public static final int tv_text_sgtesk = 0x7f080ec7;

  public static final int tv_text_sgzsvz = 0x7f080ec8;

  public static final int tv_text_shnodg = 0x7f080ec9;

  public static final int tv_text_sjexwe = 0x7f080eca;

  public static final int tv_text_sktvax = 0x7f080ecb;

  public static final int tv_text_slcjfm = 0x7f080ecc;

  public static final int tv_text_slqrgn = 0x7f080ecd;

  public static final int tv_text_smlrru = 0x7f080ece;

  public static final int tv_text_smogzv = 0x7f080ecf;

  public static final int tv_text_smryph = 0x7f080ed0;

  public static final int tv_text_soglyb = 0x7f080ed1;

  public static final int tv_text_soldwz = 0x7f080ed2;

  public static final int tv_text_soqcsh = 0x7f080ed3;

  public static final int tv_text_sotftt = 0x7f080ed4;

  public static final int tv_text_spuwho = 0x7f080ed5;

  public static final int tv_text_sqihep = 0x7f080ed6;

  public static final int tv_text_srhsyc = 0x7f080ed7;

  public static final int tv_text_srigua = 0x7f080ed8;

  public static final int tv_text_ssheld = 0x7f080ed9;

  public static final int tv_text_ssjltx = 0x7f080eda;

  public static final int tv_text_stydcm = 0x7f080edb;

  public static final int tv_text_sunfft = 0x7f080edc;

  public static final int tv_text_svbbbh = 0x7f080edd;

  public static final int tv_text_svrugu = 0x7f080ede;

  public static final int tv_text_swetmm = 0x7f080edf;

  public static final int tv_text_swszss = 0x7f080ee0;

  public static final int tv_text_syviln = 0x7f080ee1;

  public static final int tv_text_sywsmb = 0x7f080ee2;

  public static final int tv_text_syyhde = 0x7f080ee3;

  public static final int tv_text_szpsbx = 0x7f080ee4;

  /**
   * First t-suffix name, at position 665 (0x299), giving 0x7f080ee5. The s group holds 42 fields.
   */
  public static final int tv_text_tagaao = 0x7f080ee5;

  public static final int tv_text_tartiz = 0x7f080ee6;

  public static final int tv_text_tbwtan = 0x7f080ee7;

  public static final int tv_text_tcyqjq = 0x7f080ee8;

  public static final int tv_text_tdawkg = 0x7f080ee9;

  public static final int tv_text_tdgewz = 0x7f080eea;

  public static final int tv_text_tdrbea = 0x7f080eeb;

  public static final int tv_text_tdydoa = 0x7f080eec;

  public static final int tv_text_temfzi = 0x7f080eed;

  public static final int tv_text_tepvuo = 0x7f080eee;

  public static final int tv_text_tgelxz = 0x7f080eef;

  public static final int tv_text_tgewqn = 0x7f080ef0;

  public static final int tv_text_tgnhup = 0x7f080ef1;

  public static final int tv_text_tgvdbf = 0x7f080ef2;

  public static final int tv_text_tgvqox = 0x7f080ef3;

  public static final int tv_text_tiaqjp = 0x7f080ef4;

  public static final int tv_text_tijjro = 0x7f080ef5;

  public static final int tv_text_tjwotv = 0x7f080ef6;

  public static final int tv_text_tkcaoy = 0x7f080ef7;

  public static final int tv_text_tkltcz = 0x7f080ef8;

  public static final int tv_text_tkqrpx = 0x7f080ef9;

  public static final int tv_text_tkzmoa = 0x7f080efa;

  public static final int tv_text_tllpcq = 0x7f080efb;

  public static final int tv_text_tlqcft = 0x7f080efc;

  public static final int tv_text_tmabyh = 0x7f080efd;

  public static final int tv_text_tmhrhz = 0x7f080efe;

  /**
   * Last value whose third hex byte is 0e. The next field starts the 0f range at 0x7f080f00.
   */
  public static final int tv_text_tmuxnd = 0x7f080eff;

  /**
   * Position 692 (0x2b4); 0xc4c plus 0x2b4 is 0xf00. This is the third and final carry in the
   * list, and the values still advance by exactly one.
   */
  public static final int tv_text_toclvc = 0x7f080f00;

  public static final int tv_text_tozsmr = 0x7f080f01;

  public static final int tv_text_tpjxcf = 0x7f080f02;

  public static final int tv_text_tqygkh = 0x7f080f03;

  public static final int tv_text_tqzkeg = 0x7f080f04;

  public static final int tv_text_trheal = 0x7f080f05;

  public static final int tv_text_tsdzsh = 0x7f080f06;

  public static final int tv_text_tsqysh = 0x7f080f07;

  /**
   * Position 700 (0x2bc); 0x7f080c4c plus 0x2bc is 0x7f080f08.
   */
  public static final int tv_text_ttpvjt = 0x7f080f08;

  public static final int tv_text_tuqbsz = 0x7f080f09;

  public static final int tv_text_twymqf = 0x7f080f0a;

  public static final int tv_text_tzpnzv = 0x7f080f0b;

  /**
   * First u-suffix name, at position 704 (0x2c0), giving 0x7f080f0c. The t group spans 39 fields.
   */
  public static final int tv_text_uanuce = 0x7f080f0c;

  public static final int tv_text_uaowwi = 0x7f080f0d;

  public static final int tv_text_ucphmr = 0x7f080f0e;

  public static final int tv_text_ucqsgx = 0x7f080f0f;

  public static final int tv_text_ucxegx = 0x7f080f10;

  public static final int tv_text_uduodf = 0x7f080f11;

  public static final int tv_text_ufgauu = 0x7f080f12;

  public static final int tv_text_uhxgay = 0x7f080f13;

  public static final int tv_text_uilwzs = 0x7f080f14;

  public static final int tv_text_uiojro = 0x7f080f15;

  public static final int tv_text_uiouet = 0x7f080f16;

  public static final int tv_text_ukqdle = 0x7f080f17;

  public static final int tv_text_ukujdu = 0x7f080f18;

  public static final int tv_text_ulkxgq = 0x7f080f19;

  public static final int tv_text_ulrncn = 0x7f080f1a;

  public static final int tv_text_umbucy = 0x7f080f1b;

  public static final int tv_text_umjyjf = 0x7f080f1c;

  public static final int tv_text_uorokg = 0x7f080f1d;

  public static final int tv_text_upclnj = 0x7f080f1e;

  public static final int tv_text_upshvb = 0x7f080f1f;

  public static final int tv_text_urfvkx = 0x7f080f20;

  public static final int tv_text_urhsou = 0x7f080f21;

  public static final int tv_text_uryyzl = 0x7f080f22;

  public static final int tv_text_usvtdt = 0x7f080f23;

  public static final int tv_text_utviyh = 0x7f080f24;

  public static final int tv_text_uulsvv = 0x7f080f25;

  public static final int tv_text_uumyem = 0x7f080f26;

  public static final int tv_text_uuvolu = 0x7f080f27;

  public static final int tv_text_uvjevk = 0x7f080f28;

  public static final int tv_text_uvpwks = 0x7f080f29;

  public static final int tv_text_uwbnqa = 0x7f080f2a;

  public static final int tv_text_uwlpex = 0x7f080f2b;

  public static final int tv_text_uykpzm = 0x7f080f2c;

  public static final int tv_text_uzugwf = 0x7f080f2d;

  /**
   * First v-suffix name, at position 738 (0x2e2), giving 0x7f080f2e.
   */
  public static final int tv_text_vagdmz = 0x7f080f2e;

  public static final int tv_text_vaocxa = 0x7f080f2f;

  public static final int tv_text_vatgrn = 0x7f080f30;

  public static final int tv_text_vbtgia = 0x7f080f31;

  public static final int tv_text_vccucj = 0x7f080f32;

  public static final int tv_text_vcdgzh = 0x7f080f33;

  public static final int tv_text_vexlrx = 0x7f080f34;

  public static final int tv_text_vfutbj = 0x7f080f35;

  public static final int tv_text_vfvqnr = 0x7f080f36;

  public static final int tv_text_vgxbsc = 0x7f080f37;

  public static final int tv_text_vjbfpi = 0x7f080f38;

  public static final int tv_text_vjgyqc = 0x7f080f39;

  public static final int tv_text_vkewdt = 0x7f080f3a;

  public static final int tv_text_vkezfs = 0x7f080f3b;

  public static final int tv_text_vlvapl = 0x7f080f3c;

  public static final int tv_text_vmlvfp = 0x7f080f3d;

  public static final int tv_text_vmzggh = 0x7f080f3e;

  public static final int tv_text_voarel = 0x7f080f3f;

  public static final int tv_text_vonuil = 0x7f080f40;

  public static final int tv_text_vqarvq = 0x7f080f41;

  public static final int tv_text_vritmg = 0x7f080f42;

  public static final int tv_text_vrqzkd = 0x7f080f43;

  public static final int tv_text_vufile = 0x7f080f44;

  public static final int tv_text_vvftje = 0x7f080f45;

  public static final int tv_text_vvrxdo = 0x7f080f46;

  public static final int tv_text_vvsqbu = 0x7f080f47;

  public static final int tv_text_vzfiau = 0x7f080f48;

  public static final int tv_text_vzwprh = 0x7f080f49;

  /**
   * First w-suffix name, at position 766 (0x2fe), giving 0x7f080f4a. The v group holds 28 fields.
   */
  public static final int tv_text_wahuir = 0x7f080f4a;

  public static final int tv_text_wcnogv = 0x7f080f4b;

  public static final int tv_text_wdnasj = 0x7f080f4c;

  public static final int tv_text_wdtlgb = 0x7f080f4d;

  public static final int tv_text_wdtomt = 0x7f080f4e;

  public static final int tv_text_wdxysv = 0x7f080f4f;

  public static final int tv_text_webhay = 0x7f080f50;

  public static final int tv_text_weesso = 0x7f080f51;

  public static final int tv_text_weljbu = 0x7f080f52;

  public static final int tv_text_wemnlz = 0x7f080f53;

  public static final int tv_text_wgcrar = 0x7f080f54;

  public static final int tv_text_wjqqzy = 0x7f080f55;

  public static final int tv_text_wjvvoi = 0x7f080f56;

  public static final int tv_text_wkitaq = 0x7f080f57;

  public static final int tv_text_wlcamc = 0x7f080f58;

  public static final int tv_text_wldmwf = 0x7f080f59;

  public static final int tv_text_wmmhvr = 0x7f080f5a;

  public static final int tv_text_wnohtj = 0x7f080f5b;

  public static final int tv_text_wnslkb = 0x7f080f5c;

  public static final int tv_text_wntqlw = 0x7f080f5d;

  public static final int tv_text_wnyebk = 0x7f080f5e;

  public static final int tv_text_woucdg = 0x7f080f5f;

  public static final int tv_text_wqcqso = 0x7f080f60;

  public static final int tv_text_wqvdof = 0x7f080f61;

  public static final int tv_text_wrmpwk = 0x7f080f62;

  public static final int tv_text_wrwvne = 0x7f080f63;

  public static final int tv_text_wsfszx = 0x7f080f64;

  public static final int tv_text_wslbol = 0x7f080f65;

  public static final int tv_text_wtdwpo = 0x7f080f66;

  public static final int tv_text_wuomdz = 0x7f080f67;

  public static final int tv_text_wuumai = 0x7f080f68;

  public static final int tv_text_wvawmn = 0x7f080f69;

  public static final int tv_text_wvfdql = 0x7f080f6a;

  public static final int tv_text_wvktqo = 0x7f080f6b;

  /**
   * Position 800 (0x320); 0x7f080c4c plus 0x320 is 0x7f080f6c.
   */
  public static final int tv_text_wwfzvz = 0x7f080f6c;

  public static final int tv_text_wxymmo = 0x7f080f6d;

  /**
   * First x-suffix name, at position 802 (0x322), giving 0x7f080f6e.
   */
  public static final int tv_text_xabour = 0x7f080f6e;

  public static final int tv_text_xaldwn = 0x7f080f6f;

  public static final int tv_text_xcaxkn = 0x7f080f70;

  public static final int tv_text_xcjrnl = 0x7f080f71;

  public static final int tv_text_xcxtpr = 0x7f080f72;

  public static final int tv_text_xdtvri = 0x7f080f73;

  public static final int tv_text_xecmkq = 0x7f080f74;

  public static final int tv_text_xfppfn = 0x7f080f75;

  /**
   * Shares its first three suffix letters with the next field; t sorts before k is false, so the
   * order here is decided by the fourth letter, where t comes after k. Even so, this field is
   * declared first with the lower value, 0x7f080f77 against 0x7f080f76 for the next, so at this
   * pair the name order and the value order disagree.
   */
  public static final int tv_text_xftkrs = 0x7f080f76;

  public static final int tv_text_xfttlb = 0x7f080f77;

  public static final int tv_text_xieonv = 0x7f080f78;

  public static final int tv_text_xiexlb = 0x7f080f79;

  public static final int tv_text_xjggbo = 0x7f080f7a;

  public static final int tv_text_xlerev = 0x7f080f7b;

  /**
   * Differs from the next name only from the fourth suffix letter on, and b sorts before n, so its
   * value is one lower: 0x7f080f7c against 0x7f080f7d.
   */
  public static final int tv_text_xmcboe = 0x7f080f7c;

  public static final int tv_text_xmcncx = 0x7f080f7d;

  public static final int tv_text_xmlokz = 0x7f080f7e;

  public static final int tv_text_xmmdry = 0x7f080f7f;

  public static final int tv_text_xnphxz = 0x7f080f80;

  public static final int tv_text_xnrlnj = 0x7f080f81;

  public static final int tv_text_xnspnd = 0x7f080f82;

  public static final int tv_text_xntejn = 0x7f080f83;

  public static final int tv_text_xpbygv = 0x7f080f84;

  public static final int tv_text_xpkadv = 0x7f080f85;

  public static final int tv_text_xptkiy = 0x7f080f86;

  public static final int tv_text_xqdtiu = 0x7f080f87;

  public static final int tv_text_xqoemx = 0x7f080f88;

  public static final int tv_text_xqurzu = 0x7f080f89;

  public static final int tv_text_xsgnqj = 0x7f080f8a;

  public static final int tv_text_xtxeme = 0x7f080f8b;

  public static final int tv_text_xujfev = 0x7f080f8c;

  public static final int tv_text_xurvto = 0x7f080f8d;

  public static final int tv_text_xygwbl = 0x7f080f8e;

  public static final int tv_text_xzmfii = 0x7f080f8f;

  /**
   * First y-suffix name, at position 836 (0x344), giving 0x7f080f90. The x group therefore has 34
   * fields.
   */
  public static final int tv_text_yaqrqn = 0x7f080f90;

  public static final int tv_text_ybkgjz = 0x7f080f91;

  public static final int tv_text_ycalih = 0x7f080f92;

  public static final int tv_text_yckngc = 0x7f080f93;

  public static final int tv_text_ycsmwq = 0x7f080f94;

  public static final int tv_text_ydbtxv = 0x7f080f95;

  public static final int tv_text_ydkxhg = 0x7f080f96;

  public static final int tv_text_ydxiex = 0x7f080f97;

  public static final int tv_text_yeiypn = 0x7f080f98;

  public static final int tv_text_yfytuw = 0x7f080f99;

  public static final int tv_text_ygwojc = 0x7f080f9a;

  public static final int tv_text_yjcdgu = 0x7f080f9b;

  public static final int tv_text_ylbyfn = 0x7f080f9c;

  public static final int tv_text_yluzcf = 0x7f080f9d;

  public static final int tv_text_ymcmcu = 0x7f080f9e;

  public static final int tv_text_ymgoco = 0x7f080f9f;

  public static final int tv_text_yngpva = 0x7f080fa0;

  public static final int tv_text_ynohgj = 0x7f080fa1;

  public static final int tv_text_ynzpmk = 0x7f080fa2;

  public static final int tv_text_yqmzor = 0x7f080fa3;

  public static final int tv_text_yrhwqc = 0x7f080fa4;

  public static final int tv_text_yrwnju = 0x7f080fa5;

  public static final int tv_text_yrynqp = 0x7f080fa6;

  public static final int tv_text_ysbtjk = 0x7f080fa7;

  public static final int tv_text_ysjnvi = 0x7f080fa8;

  public static final int tv_text_yspfrd = 0x7f080fa9;

  public static final int tv_text_ystjvc = 0x7f080faa;

  public static final int tv_text_ysyamh = 0x7f080fab;

  public static final int tv_text_ytfqiz = 0x7f080fac;

  public static final int tv_text_ytisww = 0x7f080fad;

  public static final int tv_text_ytmqpi = 0x7f080fae;

  public static final int tv_text_yvohdf = 0x7f080faf;

  public static final int tv_text_yvtkkm = 0x7f080fb0;

  public static final int tv_text_yvwtff = 0x7f080fb1;

  public static final int tv_text_ywedfv = 0x7f080fb2;

  public static final int tv_text_yymqxt = 0x7f080fb3;

  public static final int tv_text_yzsqfu = 0x7f080fb4;

  public static final int tv_text_yzxkvh = 0x7f080fb5;

  /**
   * First z-suffix name, at position 874 (0x36a), giving 0x7f080fb6.
   */
  public static final int tv_text_zaswmp = 0x7f080fb6;

  public static final int tv_text_zaxhlj = 0x7f080fb7;

  public static final int tv_text_zcants = 0x7f080fb8;

  public static final int tv_text_zcdneo = 0x7f080fb9;

  public static final int tv_text_zctavd = 0x7f080fba;

  public static final int tv_text_zcvdkq = 0x7f080fbb;

  public static final int tv_text_zesslo = 0x7f080fbc;

  public static final int tv_text_zfjnmd = 0x7f080fbd;

  public static final int tv_text_zgendu = 0x7f080fbe;

  public static final int tv_text_zgmjfx = 0x7f080fbf;

  public static final int tv_text_zhdtsf = 0x7f080fc0;

  public static final int tv_text_zhtrcp = 0x7f080fc1;

  public static final int tv_text_zhzexc = 0x7f080fc2;

  public static final int tv_text_ziimgw = 0x7f080fc3;

  public static final int tv_text_zjoejn = 0x7f080fc4;

  public static final int tv_text_zjqcjt = 0x7f080fc5;

  public static final int tv_text_zjqfex = 0x7f080fc6;

  public static final int tv_text_zkplos = 0x7f080fc7;

  public static final int tv_text_zkzqmk = 0x7f080fc8;

  public static final int tv_text_zlimrb = 0x7f080fc9;

  public static final int tv_text_zluris = 0x7f080fca;

  public static final int tv_text_znhzfg = 0x7f080fcb;

  public static final int tv_text_znsqor = 0x7f080fcc;

  public static final int tv_text_zptjaq = 0x7f080fcd;

  public static final int tv_text_zqfmpm = 0x7f080fce;

  public static final int tv_text_zrmlhz = 0x7f080fcf;

  /**
   * Position 900 (0x384); 0x7f080c4c plus 0x384 is 0x7f080fd0.
   */
  public static final int tv_text_zrxiae = 0x7f080fd0;

  public static final int tv_text_zsnula = 0x7f080fd1;

  public static final int tv_text_ztfqdb = 0x7f080fd2;

  public static final int tv_text_zuaulz = 0x7f080fd3;

  public static final int tv_text_zveccf = 0x7f080fd4;

  public static final int tv_text_zxlqxn = 0x7f080fd5;

  public static final int tv_text_zyhpzw = 0x7f080fd6;

  public static final int tv_text_zyozdw = 0x7f080fd7;

  public static final int tv_text_zzlwoi = 0x7f080fd8;

  /**
   * Last and highest value, at position 909 (0x38d), giving 0x7f080fd9, which is 2131234777 in
   * decimal. The span from 0x7f080c4c to here holds 0x38e, or 910, consecutive values, one for
   * each field. Any field added after this one would need 0x7f080fda to keep the one-apart
   * pattern.
   */
  public static final int tv_text_zzrnfi = 0x7f080fd9;

  /**
   * The only constructor. Being private, it keeps other classes from creating an R$id and
   * implicitly rules out subclasses, because no subclass constructor could call it. It has no
   * body, since the class holds no instance state.
   */
  private R$id() {}
}
