/*
 * Holds 350 named int constants whose values run without gaps from 2131493615 to 2131493964 in
 * declaration order, each field exactly one greater than the field above it. The type has no state
 * and no behaviour of its own. Its private constructor blocks instances, so other code reads the
 * fields only through the class name. Every field is a static final int initialised with a
 * literal, which makes it a compile-time constant. Java copies such a constant into the bytecode
 * of any class that reads it, so a changed value reaches that class only when it is recompiled
 * too.
 */
package com.jallenia.junk;

/**
 * Declared final with only static members, so it can neither be extended nor usefully
 * instantiated. The dollar sign is an ordinary identifier character in Java, so source that reads
 * these fields spells the class name as R$string, dollar sign included.
 */
public final class R$string {
    /**
     * Private and empty, so no code outside this class can create an instance, and nothing inside
     * the class calls it. The fields below are all static, so no instance would ever be needed to
     * read them.
     */
    private R$string() {
    }

    /**
     * First field of the run. Its value 2131493615 is the base for all the others: the field k
     * places below it holds 2131493615 + k. For example, the field at position 46 holds
     * 2131493661.
     */
    public static final int wallpaper_adooxzb51 = 2131493615;

    /**
     * Position 1, so 2131493615 + 1 = 2131493616. The trailing 272 in the name plays no part in
     * that value.
     */
    public static final int wallpaper_aiuxxmk272 = 2131493616;

    public static final int wallpaper_akauhcm314 = 2131493617;

    public static final int wallpaper_akkvakh192 = 2131493618;

    public static final int wallpaper_altuelb37 = 2131493619;

    public static final int wallpaper_aosupkn348 = 2131493620;

    public static final int wallpaper_arcypjj243 = 2131493621;

    public static final int wallpaper_atxrjmh194 = 2131493622;

    public static final int wallpaper_awnhmee108 = 2131493623;

    public static final int wallpaper_axbkluh202 = 2131493624;

    /**
     * Position 10, so 2131493615 + 10 = 2131493625. The name ends in 9, which shows that the
     * trailing number in a field name is not the field's offset from the base.
     */
    public static final int wallpaper_bapaij9 = 2131493625;

    public static final int wallpaper_bckqxpj249 = 2131493626;

    /**
     * Position 12 gives 2131493627, although the name ends in 3. A value can only be found by
     * naming the field; it cannot be rebuilt from digits in its name.
     */
    public static final int wallpaper_bckztd3 = 2131493627;

    public static final int wallpaper_bdiqtgg162 = 2131493628;

    public static final int wallpaper_besrsfl291 = 2131493629;

    public static final int wallpaper_bfunmnk273 = 2131493630;

    public static final int wallpaper_bhovgef134 = 2131493631;

    public static final int wallpaper_bkrhsie112 = 2131493632;

    public static final int wallpaper_bqizzre121 = 2131493633;

    public static final int wallpaper_bsasjmm324 = 2131493634;

    public static final int wallpaper_bskagyd102 = 2131493635;

    public static final int wallpaper_bssvgrc69 = 2131493636;

    public static final int wallpaper_btrlsnf143 = 2131493637;

    public static final int wallpaper_bvjcuod92 = 2131493638;

    public static final int wallpaper_bwflzml298 = 2131493639;

    public static final int wallpaper_bxozahb33 = 2131493640;

    public static final int wallpaper_bzkcbqk276 = 2131493641;

    public static final int wallpaper_cbwjlr17 = 2131493642;

    /**
     * The name ends in 0, yet this field sits at position 28 with value 2131493643. Code that
     * assumed the value was 2131493615 plus the trailing number would get 2131493615, which is the
     * first field's value instead.
     */
    public static final int wallpaper_ccabra0 = 2131493643;

    public static final int wallpaper_cceohpi223 = 2131493644;

    public static final int wallpaper_cdfyqjd87 = 2131493645;

    public static final int wallpaper_cdzvtjn347 = 2131493646;

    public static final int wallpaper_cekzyce106 = 2131493647;

    public static final int wallpaper_cjytpxb49 = 2131493648;

    public static final int wallpaper_ckgdqri225 = 2131493649;

    public static final int wallpaper_cmkeahf137 = 2131493650;

    public static final int wallpaper_cowixz25 = 2131493651;

    public static final int wallpaper_cqsmxp15 = 2131493652;

    public static final int wallpaper_cthofxi231 = 2131493653;

    public static final int wallpaper_ctkxjgk266 = 2131493654;

    public static final int wallpaper_cyejrad78 = 2131493655;

    public static final int wallpaper_daypzhh189 = 2131493656;

    public static final int wallpaper_dbnltwl308 = 2131493657;

    public static final int wallpaper_dctgwum332 = 2131493658;

    public static final int wallpaper_ddfufqe120 = 2131493659;

    public static final int wallpaper_dfxfwvm333 = 2131493660;

    public static final int wallpaper_djsdbxm335 = 2131493661;

    /**
     * Position 47 gives 2131493615 + 47 = 2131493662, while the name ends in 5.
     */
    public static final int wallpaper_dkynff5 = 2131493662;

    public static final int wallpaper_dldfmqf146 = 2131493663;

    public static final int wallpaper_doxnktj253 = 2131493664;

    public static final int wallpaper_dpfosxg179 = 2131493665;

    public static final int wallpaper_dskcddn341 = 2131493666;

    public static final int wallpaper_dvlskfh187 = 2131493667;

    public static final int wallpaper_dvqjorj251 = 2131493668;

    public static final int wallpaper_eeonnem316 = 2131493669;

    public static final int wallpaper_eepswib34 = 2131493670;

    public static final int wallpaper_eihfqff135 = 2131493671;

    public static final int wallpaper_eilqyil294 = 2131493672;

    public static final int wallpaper_eisyfzc77 = 2131493673;

    public static final int wallpaper_elqbit19 = 2131493674;

    public static final int wallpaper_emxenne117 = 2131493675;

    public static final int wallpaper_enkgkfd83 = 2131493676;

    public static final int wallpaper_ennzvsk278 = 2131493677;

    public static final int wallpaper_eqivhel290 = 2131493678;

    public static final int wallpaper_etexcze129 = 2131493679;

    public static final int wallpaper_eublqgm318 = 2131493680;

    public static final int wallpaper_eudqwgc58 = 2131493681;

    public static final int wallpaper_ewfnvgd84 = 2131493682;

    public static final int wallpaper_ewimund91 = 2131493683;

    public static final int wallpaper_exzgvul306 = 2131493684;

    public static final int wallpaper_eznyobl287 = 2131493685;

    /**
     * Position 71, so 2131493686. No two fields in the run share a value, because the values step
     * up by one per line. That lets any of these constants appear together as case labels in one
     * switch statement, where a repeated value would fail to compile.
     */
    public static final int wallpaper_ezqzbkc62 = 2131493686;

    public static final int wallpaper_fbbswlc63 = 2131493687;

    public static final int wallpaper_fcnlbfk265 = 2131493688;

    public static final int wallpaper_fddzfwg178 = 2131493689;

    public static final int wallpaper_fenryv21 = 2131493690;

    public static final int wallpaper_fgzebse122 = 2131493691;

    public static final int wallpaper_fkhdgvi229 = 2131493692;

    public static final int wallpaper_fnhlvdk263 = 2131493693;

    public static final int wallpaper_fqlgdtb45 = 2131493694;

    public static final int wallpaper_fqxnogi214 = 2131493695;

    public static final int wallpaper_frlmklm323 = 2131493696;

    public static final int wallpaper_fyvfkvf151 = 2131493697;

    public static final int wallpaper_gaktzwd100 = 2131493698;

    /**
     * Position 84 gives 2131493699, while the name ends in 7. Fields whose names end in small
     * numbers are spread through the run rather than grouped near its start.
     */
    public static final int wallpaper_gbkjxh7 = 2131493699;

    public static final int wallpaper_geoudam312 = 2131493700;

    public static final int wallpaper_gesmjrl303 = 2131493701;

    public static final int wallpaper_gfdppqh198 = 2131493702;

    public static final int wallpaper_gfnsnbc53 = 2131493703;

    public static final int wallpaper_ghwxgql302 = 2131493704;

    public static final int wallpaper_giotpi8 = 2131493705;

    public static final int wallpaper_gjhfxed82 = 2131493706;

    public static final int wallpaper_gkjsfbb27 = 2131493707;

    public static final int wallpaper_gnhyymd90 = 2131493708;

    public static final int wallpaper_gnqvseg160 = 2131493709;

    public static final int wallpaper_gnvbumc64 = 2131493710;

    /**
     * Position 96, so 2131493615 + 96 = 2131493711. The name ends in 155, so the suffix here is
     * larger than the offset, the reverse of the case at position 10.
     */
    public static final int wallpaper_gplyvzf155 = 2131493711;

    public static final int wallpaper_grrekih190 = 2131493712;

    public static final int wallpaper_gudtqgj240 = 2131493713;

    public static final int wallpaper_gvqvpeh186 = 2131493714;

    public static final int wallpaper_hhnzkjf139 = 2131493715;

    public static final int wallpaper_hjexzif138 = 2131493716;

    public static final int wallpaper_hjnhsub46 = 2131493717;

    public static final int wallpaper_hkghscl288 = 2131493718;

    public static final int wallpaper_hmxeugh188 = 2131493719;

    public static final int wallpaper_hpcuajh191 = 2131493720;

    public static final int wallpaper_hptlwpe119 = 2131493721;

    public static final int wallpaper_htwfggb32 = 2131493722;

    public static final int wallpaper_hwnhjq16 = 2131493723;

    public static final int wallpaper_hxhhsyj258 = 2131493724;

    public static final int wallpaper_hzplccn340 = 2131493725;

    public static final int wallpaper_hzvhghj241 = 2131493726;

    public static final int wallpaper_iaellph197 = 2131493727;

    public static final int wallpaper_iasswy24 = 2131493728;

    public static final int wallpaper_ibqrsue124 = 2131493729;

    public static final int wallpaper_idvhjn13 = 2131493730;

    public static final int wallpaper_iefgisi226 = 2131493731;

    public static final int wallpaper_iiedhuc72 = 2131493732;

    public static final int wallpaper_iifzgnj247 = 2131493733;

    public static final int wallpaper_imuzlu20 = 2131493734;

    /**
     * Position 120 gives 2131493735. Using that value anywhere as a literal, instead of this field
     * name, would give the same int but would stay wrong if the field were ever renumbered.
     */
    public static final int wallpaper_iqtyooh196 = 2131493735;

    public static final int wallpaper_iuanoyf154 = 2131493736;

    public static final int wallpaper_iufsivg177 = 2131493737;

    public static final int wallpaper_ivlviqg172 = 2131493738;

    public static final int wallpaper_ivrzlbd79 = 2131493739;

    public static final int wallpaper_iwxvxwb48 = 2131493740;

    public static final int wallpaper_izvxbcd80 = 2131493741;

    public static final int wallpaper_jcdmypc67 = 2131493742;

    public static final int wallpaper_jhfpjhc59 = 2131493743;

    public static final int wallpaper_jjuxwjk269 = 2131493744;

    public static final int wallpaper_jncuvim320 = 2131493745;

    public static final int wallpaper_jovmhlf141 = 2131493746;

    public static final int wallpaper_jrohvli219 = 2131493747;

    public static final int wallpaper_jscekzi233 = 2131493748;

    public static final int wallpaper_jvjauyb50 = 2131493749;

    public static final int wallpaper_jyhjdci210 = 2131493750;

    public static final int wallpaper_kbrvntg175 = 2131493751;

    public static final int wallpaper_kcrwzxl309 = 2131493752;

    public static final int wallpaper_kfsywqd94 = 2131493753;

    public static final int wallpaper_kfxgesb44 = 2131493754;

    public static final int wallpaper_kjsjuag156 = 2131493755;

    public static final int wallpaper_kjwqtkj244 = 2131493756;

    public static final int wallpaper_klidlrm329 = 2131493757;

    public static final int wallpaper_kmmyepk275 = 2131493758;

    public static final int wallpaper_knubjak260 = 2131493759;

    public static final int wallpaper_kukaxmi220 = 2131493760;

    /**
     * Position 146, so 2131493761. This is roughly the middle of the 350 fields: position 175
     * falls a little further down.
     */
    public static final int wallpaper_kvyptaj234 = 2131493761;

    public static final int wallpaper_kwszvid86 = 2131493762;

    public static final int wallpaper_kzbypen342 = 2131493763;

    public static final int wallpaper_kzsqetf149 = 2131493764;

    public static final int wallpaper_labregn344 = 2131493765;

    public static final int wallpaper_lddorai208 = 2131493766;

    public static final int wallpaper_lfbzhvb47 = 2131493767;

    public static final int wallpaper_lfcmwyc76 = 2131493768;

    public static final int wallpaper_lhldsqb42 = 2131493769;

    public static final int wallpaper_lllqwpm327 = 2131493770;

    public static final int wallpaper_lmrfldl289 = 2131493771;

    public static final int wallpaper_lqyduei212 = 2131493772;

    public static final int wallpaper_ltcrvsc70 = 2131493773;

    public static final int wallpaper_lukybdg159 = 2131493774;

    public static final int wallpaper_lvpxrpb41 = 2131493775;

    public static final int wallpaper_lycomhl293 = 2131493776;

    public static final int wallpaper_lygbyfi213 = 2131493777;

    public static final int wallpaper_majqnpd93 = 2131493778;

    public static final int wallpaper_mayafom326 = 2131493779;

    public static final int wallpaper_mcpnghk267 = 2131493780;

    public static final int wallpaper_mgfzruf150 = 2131493781;

    public static final int wallpaper_mgzetrg173 = 2131493782;

    public static final int wallpaper_mladzck262 = 2131493783;

    public static final int wallpaper_mluwicj236 = 2131493784;

    public static final int wallpaper_mmvxqud98 = 2131493785;

    public static final int wallpaper_mqorxte123 = 2131493786;

    public static final int wallpaper_mtcdlfe109 = 2131493787;

    /**
     * Position 173 gives 2131493788, one of the last fields before the midpoint of the run.
     */
    public static final int wallpaper_mtgjwgf136 = 2131493788;

    public static final int wallpaper_mtmdrzg181 = 2131493789;

    public static final int wallpaper_mtxpwtc71 = 2131493790;

    public static final int wallpaper_mxgwbkd88 = 2131493791;

    public static final int wallpaper_mxybhob40 = 2131493792;

    public static final int wallpaper_ndjzqxj257 = 2131493793;

    public static final int wallpaper_neqlaui228 = 2131493794;

    public static final int wallpaper_nhpbrol300 = 2131493795;

    public static final int wallpaper_njmndrf147 = 2131493796;

    public static final int wallpaper_njqsetm331 = 2131493797;

    public static final int wallpaper_nkflqae104 = 2131493798;

    public static final int wallpaper_nohmqvc73 = 2131493799;

    public static final int wallpaper_norjypg171 = 2131493800;

    public static final int wallpaper_nqtvrzl311 = 2131493801;

    public static final int wallpaper_nrelex23 = 2131493802;

    public static final int wallpaper_nsadcig164 = 2131493803;

    public static final int wallpaper_nsgezmf142 = 2131493804;

    public static final int wallpaper_nsniqxd101 = 2131493805;

    public static final int wallpaper_odlhlyk284 = 2131493806;

    public static final int wallpaper_ofoqyog170 = 2131493807;

    public static final int wallpaper_okfbaof144 = 2131493808;

    public static final int wallpaper_oktcilk271 = 2131493809;

    public static final int wallpaper_olzmytd97 = 2131493810;

    /**
     * Position 196 gives 2131493811. The constant is a plain int, so comparing two of these fields
     * with == compares their values directly.
     */
    public static final int wallpaper_ongaqde107 = 2131493811;

    public static final int wallpaper_owvnibm313 = 2131493812;

    public static final int wallpaper_ozzxyjl295 = 2131493813;

    public static final int wallpaper_pdimtth201 = 2131493814;

    public static final int wallpaper_phvzyhd85 = 2131493815;

    public static final int wallpaper_pinnwlh193 = 2131493816;

    public static final int wallpaper_pjzsnfn343 = 2131493817;

    public static final int wallpaper_pkgtkcg158 = 2131493818;

    public static final int wallpaper_pnkrmle115 = 2131493819;

    public static final int wallpaper_pofjnuk280 = 2131493820;

    public static final int wallpaper_ppjfgmj246 = 2131493821;

    public static final int wallpaper_pplhdvh203 = 2131493822;

    public static final int wallpaper_psiqueb30 = 2131493823;

    public static final int wallpaper_ptcehge110 = 2131493824;

    public static final int wallpaper_puodszj259 = 2131493825;

    public static final int wallpaper_qbmhing169 = 2131493826;

    public static final int wallpaper_qccviwk282 = 2131493827;

    public static final int wallpaper_qfwlytk279 = 2131493828;

    public static final int wallpaper_qhjdfxk283 = 2131493829;

    public static final int wallpaper_qmicvzd103 = 2131493830;

    public static final int wallpaper_qprmwgl292 = 2131493831;

    public static final int wallpaper_qpxgfxh205 = 2131493832;

    public static final int wallpaper_qrvwlsg174 = 2131493833;

    public static final int wallpaper_qryefic60 = 2131493834;

    public static final int wallpaper_qxdvquj254 = 2131493835;

    /**
     * Position 221, so 2131493836. If any field above were removed while the others kept their
     * values, the run would gain a gap, and code that walks the range from the first value to the
     * last by adding one would meet a number with no field.
     */
    public static final int wallpaper_qynnfij242 = 2131493836;

    public static final int wallpaper_qysojfc57 = 2131493837;

    public static final int wallpaper_qzcfsbe105 = 2131493838;

    public static final int wallpaper_qzoglsl304 = 2131493839;

    public static final int wallpaper_qzpzllg167 = 2131493840;

    public static final int wallpaper_rcrzrye128 = 2131493841;

    public static final int wallpaper_rfohazh207 = 2131493842;

    public static final int wallpaper_rgzlcsd96 = 2131493843;

    /**
     * Position 229 gives 2131493844. The name ends in 10, far from the offset 229.
     */
    public static final int wallpaper_rhfutk10 = 2131493844;

    public static final int wallpaper_rjxvhjg165 = 2131493845;

    public static final int wallpaper_rkwabrk277 = 2131493846;

    public static final int wallpaper_rkwhnbg157 = 2131493847;

    public static final int wallpaper_rnsuekb36 = 2131493848;

    public static final int wallpaper_rnuyudi211 = 2131493849;

    public static final int wallpaper_rowwvxf153 = 2131493850;

    public static final int wallpaper_rqgavwi230 = 2131493851;

    public static final int wallpaper_rqyfufm317 = 2131493852;

    public static final int wallpaper_rrggqrh199 = 2131493853;

    public static final int wallpaper_rwgkhvk281 = 2131493854;

    public static final int wallpaper_rygbws18 = 2131493855;

    public static final int wallpaper_rzoakki218 = 2131493856;

    public static final int wallpaper_sbesowm334 = 2131493857;

    public static final int wallpaper_sbkfibj235 = 2131493858;

    public static final int wallpaper_sbpornh195 = 2131493859;

    public static final int wallpaper_seqmanm325 = 2131493860;

    /**
     * Position 246, so 2131493615 + 246 = 2131493861, while the name ends in 81.
     */
    public static final int wallpaper_sfbjbdd81 = 2131493861;

    public static final int wallpaper_shxoyqc68 = 2131493862;

    public static final int wallpaper_siqqzrb43 = 2131493863;

    public static final int wallpaper_sjzlqwf152 = 2131493864;

    public static final int wallpaper_skaupll297 = 2131493865;

    public static final int wallpaper_skdfoin346 = 2131493866;

    public static final int wallpaper_slrapjb35 = 2131493867;

    public static final int wallpaper_sltdedm315 = 2131493868;

    public static final int wallpaper_snrvuhi215 = 2131493869;

    public static final int wallpaper_soknyl11 = 2131493870;

    public static final int wallpaper_tahjfjm321 = 2131493871;

    public static final int wallpaper_tcignab26 = 2131493872;

    public static final int wallpaper_tckzyek264 = 2131493873;

    public static final int wallpaper_tctmacf132 = 2131493874;

    public static final int wallpaper_tdodypl301 = 2131493875;

    public static final int wallpaper_tduxtmg168 = 2131493876;

    public static final int wallpaper_tdvjqbn339 = 2131493877;

    public static final int wallpaper_tetmswc74 = 2131493878;

    public static final int wallpaper_tfdhjnc65 = 2131493879;

    public static final int wallpaper_tgllrbi209 = 2131493880;

    public static final int wallpaper_tjnpzdf133 = 2131493881;

    public static final int wallpaper_tjqzoke114 = 2131493882;

    public static final int wallpaper_tlspfok274 = 2131493883;

    public static final int wallpaper_tpxdsxc75 = 2131493884;

    public static final int wallpaper_treomik268 = 2131493885;

    public static final int wallpaper_tugomac52 = 2131493886;

    public static final int wallpaper_twdwhsh200 = 2131493887;

    public static final int wallpaper_twypfbh183 = 2131493888;

    public static final int wallpaper_txazofb31 = 2131493889;

    /**
     * Position 275 gives 2131493890 with a name ending in 2. The field ending in 1 lies further
     * down at 2131493920, so ordering by the trailing number does not match ordering by value.
     */
    public static final int wallpaper_tzbvjc2 = 2131493890;

    public static final int wallpaper_udczvme116 = 2131493891;

    public static final int wallpaper_uddhdjc61 = 2131493892;

    public static final int wallpaper_uemvism330 = 2131493893;

    public static final int wallpaper_ufaqhfg161 = 2131493894;

    public static final int wallpaper_ufgrihn345 = 2131493895;

    public static final int wallpaper_ufgtoch184 = 2131493896;

    public static final int wallpaper_ujatwfj239 = 2131493897;

    public static final int wallpaper_umrpfaf130 = 2131493898;

    public static final int wallpaper_unmyldj237 = 2131493899;

    public static final int wallpaper_unnogug176 = 2131493900;

    public static final int wallpaper_uolvxvj255 = 2131493901;

    public static final int wallpaper_upchbzm337 = 2131493902;

    public static final int wallpaper_uqkmman338 = 2131493903;

    public static final int wallpaper_uqtjxmb38 = 2131493904;

    public static final int wallpaper_urqwlti227 = 2131493905;

    /**
     * Position 291 gives 2131493906. This name carries the largest trailing number in the class,
     * 349, yet 58 fields below hold larger values.
     */
    public static final int wallpaper_usululn349 = 2131493906;

    public static final int wallpaper_uuuqmsf148 = 2131493907;

    public static final int wallpaper_uvwgaoc66 = 2131493908;

    public static final int wallpaper_uypskkk270 = 2131493909;

    public static final int wallpaper_uywjzym336 = 2131493910;

    public static final int wallpaper_vefeqvl307 = 2131493911;

    public static final int wallpaper_veyetzk285 = 2131493912;

    public static final int wallpaper_vlbqqbf131 = 2131493913;

    public static final int wallpaper_vqbylnb39 = 2131493914;

    public static final int wallpaper_vqmggyi232 = 2131493915;

    public static final int wallpaper_vuocmlj245 = 2131493916;

    public static final int wallpaper_vvhcadc55 = 2131493917;

    public static final int wallpaper_vxbfbhe111 = 2131493918;

    public static final int wallpaper_vxxdao14 = 2131493919;

    /**
     * Position 305 gives 2131493920, with a name ending in 1. This is larger than the value
     * 2131493890 held by the field whose name ends in 2.
     */
    public static final int wallpaper_vyngcb1 = 2131493920;

    public static final int wallpaper_vyzcfrd95 = 2131493921;

    public static final int wallpaper_wbrzsii216 = 2131493922;

    public static final int wallpaper_wegrphg163 = 2131493923;

    public static final int wallpaper_wilrtkf140 = 2131493924;

    public static final int wallpaper_wjgwjnl299 = 2131493925;

    public static final int wallpaper_wjnybyg180 = 2131493926;

    public static final int wallpaper_wlbqzve125 = 2131493927;

    public static final int wallpaper_wlnwzxe127 = 2131493928;

    public static final int wallpaper_wqcrlqm328 = 2131493929;

    public static final int wallpaper_wrvdxje113 = 2131493930;

    public static final int wallpaper_wtecdkm322 = 2131493931;

    public static final int wallpaper_wzumfec56 = 2131493932;

    public static final int wallpaper_xcrqxni221 = 2131493933;

    public static final int wallpaper_xdagmsj252 = 2131493934;

    public static final int wallpaper_xfbyydh185 = 2131493935;

    /**
     * Position 321, so 2131493936. Only 28 fields follow it, ending at 2131493964.
     */
    public static final int wallpaper_xfnkryl310 = 2131493936;

    public static final int wallpaper_xjexvdb29 = 2131493937;

    public static final int wallpaper_xliciwh204 = 2131493938;

    public static final int wallpaper_xmizdw22 = 2131493939;

    public static final int wallpaper_xqpeum12 = 2131493940;

    public static final int wallpaper_xralyld89 = 2131493941;

    public static final int wallpaper_xuljovd99 = 2131493942;

    public static final int wallpaper_xvuajqi224 = 2131493943;

    public static final int wallpaper_xxumjpf145 = 2131493944;

    /**
     * Position 330 gives 2131493945, while the name ends in 4.
     */
    public static final int wallpaper_xyhvue4 = 2131493945;

    public static final int wallpaper_ydefyoe118 = 2131493946;

    public static final int wallpaper_ydtjdhm319 = 2131493947;

    public static final int wallpaper_ykbdmal286 = 2131493948;

    public static final int wallpaper_yknsloi222 = 2131493949;

    public static final int wallpaper_ylhitkl296 = 2131493950;

    public static final int wallpaper_yogvatl305 = 2131493951;

    public static final int wallpaper_ywvusqj250 = 2131493952;

    public static final int wallpaper_yxikvoj248 = 2131493953;

    public static final int wallpaper_zclgpji217 = 2131493954;

    public static final int wallpaper_zisvrej238 = 2131493955;

    public static final int wallpaper_zjmyzkg166 = 2131493956;

    /**
     * Position 342 gives 2131493957, while the name ends in 6. Seven more fields follow.
     */
    public static final int wallpaper_zkcpng6 = 2131493957;

    public static final int wallpaper_zlfxqah182 = 2131493958;

    public static final int wallpaper_zlrggcb28 = 2131493959;

    public static final int wallpaper_zmjifcc54 = 2131493960;

    public static final int wallpaper_zmxpswe126 = 2131493961;

    public static final int wallpaper_zvepmyh206 = 2131493962;

    public static final int wallpaper_zweddbk261 = 2131493963;

    /**
     * Last field, at position 349 with value 2131493964, which makes 349 + 1 = 350 fields in all.
     * The run stays far below Integer.MAX_VALUE (2147483647), leaving 15989683 of headroom, so no
     * offset within this class can overflow. A field added after this one would need 2131493965 to
     * keep the run gapless. A field inserted higher up would need every later value shifted by
     * one, and any class compiled against the old values would keep them until it is recompiled.
     */
    public static final int wallpaper_zwnbywj256 = 2131493964;
}
