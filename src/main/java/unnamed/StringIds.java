package unnamed;

/**
 * Holds one public static int per string resource, each copied from the R.string field of the same
 * name. The first read of any field initializes the class, which runs every initializer below in
 * textual order. If any R.string entry listed here is removed or renamed, this file no longer
 * compiles, so rename both sides together. The fields are not final, so they are not constant
 * expressions: they cannot be used as switch case labels, and each read returns what the field
 * holds at that moment. Each value is an Android resource ID, not the text itself, and must be
 * resolved through Resources to get the string. Entries are kept in code-point order of their
 * names: uppercase sorts before lowercase and '_' before lowercase letters. New entries go where
 * that order puts them.
 */
public final class StringIds {
    
    public static int account_sign_in_success_dialog_button = R.string.account_sign_in_success_dialog_button;
    
    public static int add_more_pin_list = R.string.add_more_pin_list;
    
    public static int ads_choice_few_tips = R.string.ads_choice_few_tips;
    
    public static int ads_choice_next_question = R.string.ads_choice_next_question;
    
    public static int ads_choice_tips = R.string.ads_choice_tips;
    
    /**
     * The agc_ group below has 59 fields and the agc_plugin_ group has 57, so the two do not pair
     * one to one. Four suffixes appear only in this group: those starting 1F79, B9EA, D961 and
     * F56D. Two appear only in the plugin group: those starting 20C3 and DA2F. Look a name up
     * exactly rather than deriving one group's field from the other.
     */
    public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = R.string.agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E;
    
    public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = R.string.agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470;
    
    public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = R.string.agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034;
    
    public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = R.string.agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9;
    
    public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = R.string.agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F;
    
    public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = R.string.agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8;
    
    /**
     * This suffix has no agc_plugin_ counterpart further down.
     */
    public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = R.string.agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA;
    
    public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = R.string.agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E;
    
    public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = R.string.agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD;
    
    public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = R.string.agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35;
    
    public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = R.string.agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3;
    
    public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = R.string.agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934;
    
    public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = R.string.agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18;
    
    public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = R.string.agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536;
    
    public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = R.string.agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3;
    
    public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = R.string.agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136;
    
    public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = R.string.agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB;
    
    public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = R.string.agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38;
    
    public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = R.string.agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5;
    
    public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = R.string.agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B;
    
    public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = R.string.agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F;
    
    public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = R.string.agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B;
    
    public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = R.string.agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E;
    
    public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = R.string.agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544;
    
    public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = R.string.agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4;
    
    public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = R.string.agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890;
    
    public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = R.string.agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6;
    
    public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = R.string.agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98;
    
    public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = R.string.agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0;
    
    public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = R.string.agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952;
    
    public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = R.string.agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD;
    
    public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = R.string.agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151;
    
    public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = R.string.agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB;
    
    public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = R.string.agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F;
    
    public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = R.string.agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68;
    
    public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = R.string.agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA;
    
    public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = R.string.agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3;
    
    public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = R.string.agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B;
    
    public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = R.string.agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C;
    
    public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = R.string.agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19;
    
    public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = R.string.agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0;
    
    public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = R.string.agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865;
    
    public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = R.string.agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B;
    
    public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = R.string.agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E;
    
    /**
     * This suffix has no agc_plugin_ counterpart further down.
     */
    public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = R.string.agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC;
    
    public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = R.string.agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D;
    
    public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = R.string.agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004;
    
    public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = R.string.agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666;
    
    public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = R.string.agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E;
    
    public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = R.string.agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5;
    
    public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = R.string.agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB;
    
    public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = R.string.agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19;
    
    /**
     * This suffix has no agc_plugin_ counterpart further down.
     */
    public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = R.string.agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F;
    
    public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = R.string.agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168;
    
    public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = R.string.agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633;
    
    public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = R.string.agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D;
    
    /**
     * This suffix has no agc_plugin_ counterpart further down.
     */
    public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = R.string.agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767;
    
    public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = R.string.agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862;
    
    public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = R.string.agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5;
    
    /**
     * The part after the agc_plugin_ prefix must match the R.string name exactly, including case,
     * since Java identifiers are case-sensitive. A suffix copied from the agc_ group with one
     * character changed either names a different resource or fails to compile.
     */
    public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = R.string.agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E;
    
    public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = R.string.agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470;
    
    public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = R.string.agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034;
    
    public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = R.string.agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9;
    
    public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = R.string.agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F;
    
    public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = R.string.agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8;
    
    /**
     * This suffix has no agc_ counterpart above.
     */
    public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = R.string.agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3;
    
    public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = R.string.agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E;
    
    public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = R.string.agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD;
    
    public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = R.string.agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35;
    
    public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = R.string.agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3;
    
    public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = R.string.agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934;
    
    public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = R.string.agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18;
    
    public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = R.string.agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536;
    
    public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = R.string.agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3;
    
    public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = R.string.agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136;
    
    public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = R.string.agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB;
    
    public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = R.string.agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38;
    
    public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = R.string.agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5;
    
    public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = R.string.agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B;
    
    public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = R.string.agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F;
    
    public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = R.string.agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B;
    
    public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = R.string.agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E;
    
    public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = R.string.agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544;
    
    public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = R.string.agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4;
    
    public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = R.string.agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890;
    
    public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = R.string.agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6;
    
    public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = R.string.agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98;
    
    public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = R.string.agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0;
    
    public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = R.string.agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952;
    
    public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = R.string.agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD;
    
    public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = R.string.agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151;
    
    public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = R.string.agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB;
    
    public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = R.string.agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F;
    
    public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = R.string.agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68;
    
    public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = R.string.agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA;
    
    public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = R.string.agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3;
    
    public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = R.string.agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B;
    
    public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = R.string.agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C;
    
    public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = R.string.agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19;
    
    public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = R.string.agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0;
    
    public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = R.string.agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865;
    
    public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = R.string.agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B;
    
    public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = R.string.agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E;
    
    public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = R.string.agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D;
    
    public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = R.string.agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004;
    
    public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = R.string.agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666;
    
    public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = R.string.agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E;
    
    public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = R.string.agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5;
    
    public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = R.string.agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB;
    
    public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = R.string.agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19;
    
    /**
     * This suffix has no agc_ counterpart above.
     */
    public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = R.string.agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4;
    
    public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = R.string.agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168;
    
    public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = R.string.agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633;
    
    public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = R.string.agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D;
    
    public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = R.string.agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862;
    
    public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = R.string.agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5;
    
    public static int ai_more_button_title = R.string.ai_more_button_title;
    
    public static int ai_robot_suggested_related_articles_description = R.string.ai_robot_suggested_related_articles_description;
    
    public static int ai_robot_topics_description = R.string.ai_robot_topics_description;
    
    public static int ai_robot_topics_title = R.string.ai_robot_topics_title;
    
    public static int all_reports_page_title = R.string.all_reports_page_title;
    
    public static int allow_button = R.string.allow_button;
    
    public static int app_facebook = R.string.app_facebook;
    
    /**
     * From here on the names are readable, but each field still carries only the resource ID. This
     * class performs no check on the text behind it, so a missing or unexpected value only shows
     * up where the ID is resolved.
     */
    public static int app_name_for_facebook = R.string.app_name_for_facebook;
    
    public static int app_name_title = R.string.app_name_title;
    
    public static int app_not_installed = R.string.app_not_installed;
    
    public static int app_whatsapp = R.string.app_whatsapp;
    
    public static int article_card_podcast_label = R.string.article_card_podcast_label;
    
    public static int article_comment = R.string.article_comment;
    
    public static int article_reach = R.string.article_reach;
    
    public static int article_read = R.string.article_read;
    
    public static int article_share = R.string.article_share;
    
    public static int article_status_drafts = R.string.article_status_drafts;
    
    public static int article_status_pending = R.string.article_status_pending;
    
    public static int article_status_published = R.string.article_status_published;
    
    public static int article_status_rejected = R.string.article_status_rejected;
    
    public static int article_status_under_review = R.string.article_status_under_review;
    
    public static int author_title_label = R.string.author_title_label;
    
    public static int block_source_toast = R.string.block_source_toast;
    
    public static int board_settings = R.string.board_settings;
    
    public static int bottom_toolbar_main_button = R.string.bottom_toolbar_main_button;
    
    public static int breaking_news = R.string.breaking_news;
    
    public static int button_not_now = R.string.button_not_now;
    
    public static int cancel_button = R.string.cancel_button;
    
    public static int clickbait = R.string.clickbait;
    
    /**
     * These identifiers for outside services are forwarded like any other entry. This class does
     * not read or validate them, so any check belongs where the ID is resolved.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = R.string.com_google_firebase_crashlytics_mapping_file_id;
    
    public static int comment_report_failed_toast = R.string.comment_report_failed_toast;
    
    public static int comment_report_sent_toast = R.string.comment_report_sent_toast;
    
    public static int comments_abuse_offensive = R.string.comments_abuse_offensive;
    
    public static int comments_abuse_other = R.string.comments_abuse_other;
    
    public static int comments_abuse_racial = R.string.comments_abuse_racial;
    
    public static int comments_abuse_rude = R.string.comments_abuse_rude;
    
    public static int comments_abuse_spam = R.string.comments_abuse_spam;
    
    public static int comments_abuse_vulgar = R.string.comments_abuse_vulgar;
    
    public static int comments_content_more = R.string.comments_content_more;
    
    public static int comments_report_abuse = R.string.comments_report_abuse;
    
    public static int comments_report_edit_hint = R.string.comments_report_edit_hint;
    
    public static int comments_your_comment_text_field_hint = R.string.comments_your_comment_text_field_hint;
    
    public static int confirm_delete_offline_articles = R.string.confirm_delete_offline_articles;
    
    public static int content_dislike_tag_dialog = R.string.content_dislike_tag_dialog;
    
    public static int content_is_low_quality = R.string.content_is_low_quality;
    
    public static int content_like_tag_dialog = R.string.content_like_tag_dialog;
    
    public static int continue_button = R.string.continue_button;
    
    public static int country_title = R.string.country_title;
    
    public static int creator = R.string.creator;
    
    public static int cricket_header = R.string.cricket_header;
    
    public static int ctx_menu_copy_link = R.string.ctx_menu_copy_link;
    
    public static int ctx_menu_open_image = R.string.ctx_menu_open_image;
    
    public static int ctx_menu_open_in_new_tab = R.string.ctx_menu_open_in_new_tab;
    
    public static int ctx_menu_paste = R.string.ctx_menu_paste;
    
    public static int ctx_menu_share_image = R.string.ctx_menu_share_image;
    
    public static int customize_publishers = R.string.customize_publishers;
    
    public static int dark_mode_choice_confirm_dialog_title = R.string.dark_mode_choice_confirm_dialog_title;
    
    public static int data_savings_bars_previous = R.string.data_savings_bars_previous;
    
    public static int data_savings_bars_today = R.string.data_savings_bars_today;
    
    public static int data_savings_percentage = R.string.data_savings_percentage;
    
    public static int data_savings_title = R.string.data_savings_title;
    
    public static int data_savings_x_saved = R.string.data_savings_x_saved;
    
    public static int default_browser_main_text = R.string.default_browser_main_text;
    
    public static int default_browser_secondary_text = R.string.default_browser_secondary_text;
    
    public static int default_desc = R.string.default_desc;
    
    public static int default_web_client_id = R.string.default_web_client_id;
    
    public static int delete_button = R.string.delete_button;
    
    public static int delete_my_article_tips = R.string.delete_my_article_tips;
    
    public static int delete_post = R.string.delete_post;
    
    public static int deny_button = R.string.deny_button;
    
    public static int dialog_confirm_form_resubmission_description = R.string.dialog_confirm_form_resubmission_description;
    
    public static int dialog_confirm_form_resubmission_title = R.string.dialog_confirm_form_resubmission_title;
    
    public static int discover_connection_failed_retry_button = R.string.discover_connection_failed_retry_button;
    
    public static int divider_point = R.string.divider_point;
    
    public static int dont_like_the_notification_feature = R.string.dont_like_the_notification_feature;
    
    public static int download_button = R.string.download_button;
    
    public static int download_pause_button = R.string.download_pause_button;
    
    public static int download_save_button = R.string.download_save_button;
    
    public static int download_status_failed = R.string.download_status_failed;
    
    public static int download_status_in_progress = R.string.download_status_in_progress;
    
    public static int download_using_cellular_dialog_message = R.string.download_using_cellular_dialog_message;
    
    public static int empty_comment = R.string.empty_comment;
    
    public static int empty_reading_list_text = R.string.empty_reading_list_text;
    
    public static int empty_value = R.string.empty_value;
    
    public static int facebook_account_token = R.string.facebook_account_token;
    
    public static int facebook_app_id = R.string.facebook_app_id;
    
    public static int facebook_friends = R.string.facebook_friends;
    
    public static int favorite = R.string.favorite;
    
    public static int fb_login_protocol_scheme = R.string.fb_login_protocol_scheme;
    
    public static int feature_title_adjust = R.string.feature_title_adjust;
    
    public static int feature_title_liftoff_ads = R.string.feature_title_liftoff_ads;
    
    public static int feature_title_mintegral_ads = R.string.feature_title_mintegral_ads;
    
    public static int feature_title_pangle_ads = R.string.feature_title_pangle_ads;
    
    public static int feature_title_unity_ads = R.string.feature_title_unity_ads;
    
    public static int feed_pull_to_refresh = R.string.feed_pull_to_refresh;
    
    public static int feed_refresh_finished_without_new_articles = R.string.feed_refresh_finished_without_new_articles;
    
    public static int feed_release_to_refresh = R.string.feed_release_to_refresh;
    
    public static int female_button = R.string.female_button;
    
    public static int fewer_similar_articles_message = R.string.fewer_similar_articles_message;
    
    public static int file_browser_external_menu = R.string.file_browser_external_menu;
    
    public static int file_browser_layout_mode_title = R.string.file_browser_layout_mode_title;
    
    public static int find_in_page_match_format_string = R.string.find_in_page_match_format_string;
    
    public static int firebase_database_url = R.string.firebase_database_url;
    
    public static int folder_chooser_root_folder_name = R.string.folder_chooser_root_folder_name;
    
    public static int follow_button_hint = R.string.follow_button_hint;
    
    public static int follow_more_topics = R.string.follow_more_topics;
    
    public static int follow_more_topics_in_sub_tab = R.string.follow_more_topics_in_sub_tab;
    
    public static int follow_topics_active_button_with_limit = R.string.follow_topics_active_button_with_limit;
    
    public static int following_and_friends = R.string.following_and_friends;
    
    /**
     * The camelCase name is kept because it must equal the R.string field name exactly. By code
     * point it sorts after firebase_database_url ("fo" after "fi") and before
     * gcm_appsflyerSenderId.
     */
    public static int fontFamilyMediumName = R.string.fontFamilyMediumName;
    
    public static int football_following_screen_heading = R.string.football_following_screen_heading;
    
    public static int football_head_to_head_tab = R.string.football_head_to_head_tab;
    
    public static int football_header = R.string.football_header;
    
    public static int football_info_tab = R.string.football_info_tab;
    
    public static int football_line_ups_tab = R.string.football_line_ups_tab;
    
    public static int football_live_ticker_tab = R.string.football_live_ticker_tab;
    
    public static int football_match_subscribed = R.string.football_match_subscribed;
    
    public static int football_matches = R.string.football_matches;
    
    public static int football_search_results_count = R.string.football_search_results_count;
    
    public static int football_see_all_results_button = R.string.football_see_all_results_button;
    
    public static int football_stats_tab = R.string.football_stats_tab;
    
    public static int football_subscribe_league = R.string.football_subscribe_league;
    
    public static int football_tab_countries = R.string.football_tab_countries;
    
    public static int gcm_appsflyerSenderId = R.string.gcm_appsflyerSenderId;
    
    public static int gcm_defaultSenderId = R.string.gcm_defaultSenderId;
    
    public static int gender = R.string.gender;
    
    public static int general_button_cancel = R.string.general_button_cancel;
    
    public static int general_button_next = R.string.general_button_next;
    
    public static int geolocation_permission_dialog_message = R.string.geolocation_permission_dialog_message;
    
    public static int geolocation_permission_dialog_title = R.string.geolocation_permission_dialog_title;
    
    public static int get_started = R.string.get_started;
    
    /**
     * Each glyph_ field is a separate resource ID. Nothing in this class links related glyphs,
     * such as a _selected entry with its _unselected entry or a _follow entry with its _following
     * entry. Code that switches between states must reference both fields by name.
     */
    public static int glyph_24_hour_icon = R.string.glyph_24_hour_icon;
    
    public static int glyph_action_camera = R.string.glyph_action_camera;
    
    public static int glyph_action_new_folder = R.string.glyph_action_new_folder;
    
    public static int glyph_action_sd_card = R.string.glyph_action_sd_card;
    
    public static int glyph_actionbar_back = R.string.glyph_actionbar_back;
    
    public static int glyph_actionbar_close = R.string.glyph_actionbar_close;
    
    public static int glyph_actionbar_done = R.string.glyph_actionbar_done;
    
    public static int glyph_actionbar_menu = R.string.glyph_actionbar_menu;
    
    public static int glyph_ad_leeds_dialog_close = R.string.glyph_ad_leeds_dialog_close;
    
    public static int glyph_ad_leeds_fullscreen_back = R.string.glyph_ad_leeds_fullscreen_back;
    
    public static int glyph_ad_star = R.string.glyph_ad_star;
    
    public static int glyph_adblock_menu_badge = R.string.glyph_adblock_menu_badge;
    
    public static int glyph_adblock_menu_badge_disabled = R.string.glyph_adblock_menu_badge_disabled;
    
    public static int glyph_add_comment_icon = R.string.glyph_add_comment_icon;
    
    public static int glyph_add_friend_for_tab_me = R.string.glyph_add_friend_for_tab_me;
    
    public static int glyph_add_group_for_post_edit = R.string.glyph_add_group_for_post_edit;
    
    public static int glyph_add_group_for_post_edit_input_mode = R.string.glyph_add_group_for_post_edit_input_mode;
    
    public static int glyph_add_photo_for_post_edit = R.string.glyph_add_photo_for_post_edit;
    
    public static int glyph_add_photo_for_post_edit_input_mode = R.string.glyph_add_photo_for_post_edit_input_mode;
    
    public static int glyph_add_video_for_post_edit = R.string.glyph_add_video_for_post_edit;
    
    public static int glyph_add_video_for_post_edit_input_mode = R.string.glyph_add_video_for_post_edit_input_mode;
    
    public static int glyph_add_vote_for_post_edit = R.string.glyph_add_vote_for_post_edit;
    
    public static int glyph_add_vote_for_post_edit_input_mode = R.string.glyph_add_vote_for_post_edit_input_mode;
    
    public static int glyph_ai_recommendation_dialog_close = R.string.glyph_ai_recommendation_dialog_close;
    
    public static int glyph_all_following_dialog_close = R.string.glyph_all_following_dialog_close;
    
    public static int glyph_app_layout_check = R.string.glyph_app_layout_check;
    
    public static int glyph_arrow_down = R.string.glyph_arrow_down;
    
    public static int glyph_arrow_up = R.string.glyph_arrow_up;
    
    public static int glyph_article_detail_bottom_bar_dislike = R.string.glyph_article_detail_bottom_bar_dislike;
    
    /**
     * glyph_article_detail_bottom_bar_facebook and glyph_article_detail_bottom_facebook further
     * down are distinct resources. "bottom_bar" sorts before "bottom_fac" because 'b' precedes
     * 'f', which is why they sit apart in this list.
     */
    public static int glyph_article_detail_bottom_bar_facebook = R.string.glyph_article_detail_bottom_bar_facebook;
    
    public static int glyph_article_detail_bottom_bar_like = R.string.glyph_article_detail_bottom_bar_like;
    
    public static int glyph_article_detail_bottom_bar_no_dislike = R.string.glyph_article_detail_bottom_bar_no_dislike;
    
    public static int glyph_article_detail_bottom_bar_no_like = R.string.glyph_article_detail_bottom_bar_no_like;
    
    public static int glyph_article_detail_bottom_bar_report = R.string.glyph_article_detail_bottom_bar_report;
    
    public static int glyph_article_detail_bottom_bar_share = R.string.glyph_article_detail_bottom_bar_share;
    
    public static int glyph_article_detail_bottom_bar_whatsapp = R.string.glyph_article_detail_bottom_bar_whatsapp;
    
    public static int glyph_article_detail_bottom_facebook = R.string.glyph_article_detail_bottom_facebook;
    
    public static int glyph_article_detail_bottom_whatsapp = R.string.glyph_article_detail_bottom_whatsapp;
    
    public static int glyph_article_detail_dislike = R.string.glyph_article_detail_dislike;
    
    public static int glyph_article_detail_like = R.string.glyph_article_detail_like;
    
    public static int glyph_article_detail_no_dislike = R.string.glyph_article_detail_no_dislike;
    
    public static int glyph_article_detail_no_like = R.string.glyph_article_detail_no_like;
    
    public static int glyph_article_detail_top_news = R.string.glyph_article_detail_top_news;
    
    public static int glyph_article_empty_icon = R.string.glyph_article_empty_icon;
    
    public static int glyph_article_share = R.string.glyph_article_share;
    
    public static int glyph_article_tag_follow_icon = R.string.glyph_article_tag_follow_icon;
    
    public static int glyph_article_tag_following_icon = R.string.glyph_article_tag_following_icon;
    
    public static int glyph_awards_check_in_prompt_close = R.string.glyph_awards_check_in_prompt_close;
    
    public static int glyph_board_detail_category_plus = R.string.glyph_board_detail_category_plus;
    
    public static int glyph_board_detail_list_category_plus = R.string.glyph_board_detail_list_category_plus;
    
    public static int glyph_board_setting_score_arrow_icon = R.string.glyph_board_setting_score_arrow_icon;
    
    public static int glyph_bookmark_folder = R.string.glyph_bookmark_folder;
    
    public static int glyph_bookmark_folder_button = R.string.glyph_bookmark_folder_button;
    
    public static int glyph_button_add_icon = R.string.glyph_button_add_icon;
    
    public static int glyph_button_deleting_icon = R.string.glyph_button_deleting_icon;
    
    public static int glyph_button_down_arrow = R.string.glyph_button_down_arrow;
    
    public static int glyph_button_submitting_icon = R.string.glyph_button_submitting_icon;
    
    public static int glyph_button_up_arrow = R.string.glyph_button_up_arrow;
    
    public static int glyph_cab_accept_icon = R.string.glyph_cab_accept_icon;
    
    /**
     * 'I' (0x49) sorts below 'a' (0x61), so this uppercase name precedes glyph_category_afcon.
     * Under code-point ordering, capitals always come ahead of the lowercase names in the same
     * group.
     */
    public static int glyph_category_IPL = R.string.glyph_category_IPL;
    
    public static int glyph_category_afcon = R.string.glyph_category_afcon;
    
    public static int glyph_category_agriculture = R.string.glyph_category_agriculture;
    
    public static int glyph_category_astrology = R.string.glyph_category_astrology;
    
    public static int glyph_category_auto = R.string.glyph_category_auto;
    
    public static int glyph_category_beauty = R.string.glyph_category_beauty;
    
    public static int glyph_category_business = R.string.glyph_category_business;
    
    public static int glyph_category_career = R.string.glyph_category_career;
    
    public static int glyph_category_clip_board_nowto = R.string.glyph_category_clip_board_nowto;
    
    public static int glyph_category_clip_board_nsfw = R.string.glyph_category_clip_board_nsfw;
    
    public static int glyph_category_clip_seconds = R.string.glyph_category_clip_seconds;
    
    public static int glyph_category_clip_viral = R.string.glyph_category_clip_viral;
    
    public static int glyph_category_cricket = R.string.glyph_category_cricket;
    
    public static int glyph_category_crime = R.string.glyph_category_crime;
    
    public static int glyph_category_cur_city_id = R.string.glyph_category_cur_city_id;
    
    public static int glyph_category_education = R.string.glyph_category_education;
    
    public static int glyph_category_election = R.string.glyph_category_election;
    
    public static int glyph_category_entertainment = R.string.glyph_category_entertainment;
    
    /**
     * glyph_category_fashion precedes glyph_category_fashion_beauty because a name that is a
     * prefix of another sorts first. The same rule places lifestyle before lifestyle_v2 and viral
     * before viral_latest.
     */
    public static int glyph_category_fashion = R.string.glyph_category_fashion;
    
    public static int glyph_category_fashion_beauty = R.string.glyph_category_fashion_beauty;
    
    public static int glyph_category_food = R.string.glyph_category_food;
    
    public static int glyph_category_gaming = R.string.glyph_category_gaming;
    
    public static int glyph_category_headlines = R.string.glyph_category_headlines;
    
    public static int glyph_category_health = R.string.glyph_category_health;
    
    public static int glyph_category_lifestyle = R.string.glyph_category_lifestyle;
    
    public static int glyph_category_lifestyle_v2 = R.string.glyph_category_lifestyle_v2;
    
    public static int glyph_category_metro = R.string.glyph_category_metro;
    
    public static int glyph_category_motoring = R.string.glyph_category_motoring;
    
    public static int glyph_category_now_video = R.string.glyph_category_now_video;
    
    public static int glyph_category_odd_world = R.string.glyph_category_odd_world;
    
    public static int glyph_category_parenting = R.string.glyph_category_parenting;
    
    public static int glyph_category_pin_button = R.string.glyph_category_pin_button;
    
    public static int glyph_category_politics = R.string.glyph_category_politics;
    
    public static int glyph_category_portal = R.string.glyph_category_portal;
    
    public static int glyph_category_religion = R.string.glyph_category_religion;
    
    public static int glyph_category_selected_news = R.string.glyph_category_selected_news;
    
    /**
     * The 15s, 30s and 60s suffixes are only part of the names; no duration can be read from these
     * fields, which hold resource IDs. The names are used exactly as they are in R.string.
     */
    public static int glyph_category_senconds_15s = R.string.glyph_category_senconds_15s;
    
    public static int glyph_category_senconds_30s = R.string.glyph_category_senconds_30s;
    
    public static int glyph_category_senconds_60s = R.string.glyph_category_senconds_60s;
    
    public static int glyph_category_settings = R.string.glyph_category_settings;
    
    public static int glyph_category_sex_relationship = R.string.glyph_category_sex_relationship;
    
    public static int glyph_category_soccer = R.string.glyph_category_soccer;
    
    public static int glyph_category_social_best_comments = R.string.glyph_category_social_best_comments;
    
    public static int glyph_category_social_now_video = R.string.glyph_category_social_now_video;
    
    public static int glyph_category_sports = R.string.glyph_category_sports;
    
    public static int glyph_category_technology = R.string.glyph_category_technology;
    
    /**
     * This field and glyph_category_topnews on the next entry are separate resources whose names
     * differ only by one underscore. "top_" sorts before "topn" because '_' (0x5F) is below 'n'
     * (0x6E). Pick the one you need by its exact name.
     */
    public static int glyph_category_top_news = R.string.glyph_category_top_news;
    
    public static int glyph_category_topnews = R.string.glyph_category_topnews;
    
    public static int glyph_category_travel = R.string.glyph_category_travel;
    
    public static int glyph_category_unpin_button = R.string.glyph_category_unpin_button;
    
    public static int glyph_category_uplifting = R.string.glyph_category_uplifting;
    
    public static int glyph_category_view_all = R.string.glyph_category_view_all;
    
    public static int glyph_category_viral = R.string.glyph_category_viral;
    
    public static int glyph_category_viral_latest = R.string.glyph_category_viral_latest;
    
    public static int glyph_category_viral_popular = R.string.glyph_category_viral_popular;
    
    /**
     * The four viral_top_ entries are ordered by name, not by period: 24h, 72h, month, week.
     * Nothing here ranks them by length, so a caller that needs that order must build it itself.
     */
    public static int glyph_category_viral_top_24h = R.string.glyph_category_viral_top_24h;
    
    public static int glyph_category_viral_top_72h = R.string.glyph_category_viral_top_72h;
    
    public static int glyph_category_viral_top_month = R.string.glyph_category_viral_top_month;
    
    public static int glyph_category_viral_top_week = R.string.glyph_category_viral_top_week;
    
    public static int glyph_category_world_news = R.string.glyph_category_world_news;
    
    public static int glyph_certificate_collapse = R.string.glyph_certificate_collapse;
    
    public static int glyph_certificate_expand = R.string.glyph_certificate_expand;
    
    public static int glyph_certificate_warning_icon = R.string.glyph_certificate_warning_icon;
    
    public static int glyph_change_mode_for_post_edit_input_mode = R.string.glyph_change_mode_for_post_edit_input_mode;
    
    public static int glyph_channel_close_icon = R.string.glyph_channel_close_icon;
    
    public static int glyph_checkbox_check = R.string.glyph_checkbox_check;
    
    public static int glyph_cinema_short_video_close = R.string.glyph_cinema_short_video_close;
    
    public static int glyph_city_bar_city_selected = R.string.glyph_city_bar_city_selected;
    
    public static int glyph_city_bar_city_unselected = R.string.glyph_city_bar_city_unselected;
    
    public static int glyph_city_choice_right_arrow = R.string.glyph_city_choice_right_arrow;
    
    public static int glyph_city_subscript = R.string.glyph_city_subscript;
    
    public static int glyph_clip_comment_icon_detail = R.string.glyph_clip_comment_icon_detail;
    
    public static int glyph_clip_comment_icon_list = R.string.glyph_clip_comment_icon_list;
    
    public static int glyph_clip_comment_icon_list_for_huge = R.string.glyph_clip_comment_icon_list_for_huge;
    
    public static int glyph_clip_comment_icon_slide = R.string.glyph_clip_comment_icon_slide;
    
    public static int glyph_clip_detail_watch_icon = R.string.glyph_clip_detail_watch_icon;
    
    public static int glyph_clip_facebook_icon_list = R.string.glyph_clip_facebook_icon_list;
    
    public static int glyph_clip_following_icon = R.string.glyph_clip_following_icon;
    
    public static int glyph_clip_post_menu_delete = R.string.glyph_clip_post_menu_delete;
    
    public static int glyph_clip_post_menu_download = R.string.glyph_clip_post_menu_download;
    
    public static int glyph_clip_post_menu_favorite = R.string.glyph_clip_post_menu_favorite;
    
    public static int glyph_clip_post_menu_hide = R.string.glyph_clip_post_menu_hide;
    
    public static int glyph_clip_post_menu_remove_favorite = R.string.glyph_clip_post_menu_remove_favorite;
    
    public static int glyph_clip_post_menu_report = R.string.glyph_clip_post_menu_report;
    
    public static int glyph_clip_post_menu_share = R.string.glyph_clip_post_menu_share;
    
    public static int glyph_clip_post_profile_black = R.string.glyph_clip_post_profile_black;
    
    public static int glyph_clip_post_profile_white = R.string.glyph_clip_post_profile_white;
    
    public static int glyph_clip_read_first_close_icon = R.string.glyph_clip_read_first_close_icon;
    
    public static int glyph_clip_read_first_unchecked = R.string.glyph_clip_read_first_unchecked;
    
    public static int glyph_clip_related_following_icon = R.string.glyph_clip_related_following_icon;
    
    public static int glyph_clip_screen_shot_icon_detail = R.string.glyph_clip_screen_shot_icon_detail;
    
    public static int glyph_clip_screen_shot_icon_list = R.string.glyph_clip_screen_shot_icon_list;
    
    public static int glyph_clip_share_icon_detail = R.string.glyph_clip_share_icon_detail;
    
    public static int glyph_clip_share_icon_list = R.string.glyph_clip_share_icon_list;
    
    public static int glyph_clip_share_icon_list_for_huge = R.string.glyph_clip_share_icon_list_for_huge;
    
    public static int glyph_clip_share_icon_slide = R.string.glyph_clip_share_icon_slide;
    
    public static int glyph_clip_short_tab_indicator = R.string.glyph_clip_short_tab_indicator;
    
    public static int glyph_clip_what_app_icon_list = R.string.glyph_clip_what_app_icon_list;
    
    public static int glyph_cog_big = R.string.glyph_cog_big;
    
    public static int glyph_cog_medium = R.string.glyph_cog_medium;
    
    public static int glyph_cog_small = R.string.glyph_cog_small;
    
    public static int glyph_comment_arrow_down = R.string.glyph_comment_arrow_down;
    
    public static int glyph_comment_arrow_up = R.string.glyph_comment_arrow_up;
    
    public static int glyph_comment_dislike_cinema = R.string.glyph_comment_dislike_cinema;
    
    public static int glyph_comment_dislike_cinema_arrow = R.string.glyph_comment_dislike_cinema_arrow;
    
    public static int glyph_comment_dislike_selected = R.string.glyph_comment_dislike_selected;
    
    public static int glyph_comment_dislike_selected_arrow = R.string.glyph_comment_dislike_selected_arrow;
    
    public static int glyph_comment_dislike_selected_white = R.string.glyph_comment_dislike_selected_white;
    
    public static int glyph_comment_dislike_slide = R.string.glyph_comment_dislike_slide;
    
    public static int glyph_comment_dislike_white = R.string.glyph_comment_dislike_white;
    
    public static int glyph_comment_dislike_white_arrow = R.string.glyph_comment_dislike_white_arrow;
    
    public static int glyph_comment_icon_detail = R.string.glyph_comment_icon_detail;
    
    public static int glyph_comment_like_cinema = R.string.glyph_comment_like_cinema;
    
    public static int glyph_comment_like_cinema_arrow = R.string.glyph_comment_like_cinema_arrow;
    
    public static int glyph_comment_like_selected = R.string.glyph_comment_like_selected;
    
    public static int glyph_comment_like_selected_arrow = R.string.glyph_comment_like_selected_arrow;
    
    public static int glyph_comment_like_slide = R.string.glyph_comment_like_slide;
    
    public static int glyph_comment_like_slide_white = R.string.glyph_comment_like_slide_white;
    
    public static int glyph_comment_like_white = R.string.glyph_comment_like_white;
    
    public static int glyph_comment_like_white_arrow = R.string.glyph_comment_like_white_arrow;
    
    public static int glyph_comment_normal_comment_item_dislike = R.string.glyph_comment_normal_comment_item_dislike;
    
    public static int glyph_comment_normal_comment_item_like = R.string.glyph_comment_normal_comment_item_like;
    
    public static int glyph_comment_sync_squad_selected_disenable = R.string.glyph_comment_sync_squad_selected_disenable;
    
    public static int glyph_comment_sync_squad_selected_enable = R.string.glyph_comment_sync_squad_selected_enable;
    
    public static int glyph_comment_sync_squad_unselected_disenable = R.string.glyph_comment_sync_squad_unselected_disenable;
    
    public static int glyph_comment_sync_squad_unselected_enable = R.string.glyph_comment_sync_squad_unselected_enable;
    
    public static int glyph_comment_type_latest = R.string.glyph_comment_type_latest;
    
    public static int glyph_comment_type_most_voted = R.string.glyph_comment_type_most_voted;
    
    public static int glyph_comment_type_switch_item_like_icon = R.string.glyph_comment_type_switch_item_like_icon;
    
    public static int glyph_comment_type_top = R.string.glyph_comment_type_top;
    
    public static int glyph_comment_vote_up_big_icon = R.string.glyph_comment_vote_up_big_icon;
    
    public static int glyph_commercial_activity_close = R.string.glyph_commercial_activity_close;
    
    public static int glyph_country_see_more_arrow = R.string.glyph_country_see_more_arrow;
    
    public static int glyph_country_select_done = R.string.glyph_country_select_done;
    
    public static int glyph_data_savings_trashcan = R.string.glyph_data_savings_trashcan;
    
    public static int glyph_default_awards_for_tab_me = R.string.glyph_default_awards_for_tab_me;
    
    public static int glyph_default_search_icon = R.string.glyph_default_search_icon;
    
    public static int glyph_default_voted_user_logo = R.string.glyph_default_voted_user_logo;
    
    public static int glyph_deeplink_dialog_close = R.string.glyph_deeplink_dialog_close;
    
    public static int glyph_detail_page_ad_recommendation = R.string.glyph_detail_page_ad_recommendation;
    
    public static int glyph_detail_page_comment_type_latest = R.string.glyph_detail_page_comment_type_latest;
    
    public static int glyph_detail_page_comment_type_most_voted = R.string.glyph_detail_page_comment_type_most_voted;
    
    public static int glyph_detail_page_comment_type_top = R.string.glyph_detail_page_comment_type_top;
    
    public static int glyph_detail_page_read_more_expand = R.string.glyph_detail_page_read_more_expand;
    
    public static int glyph_dialog_close_icon = R.string.glyph_dialog_close_icon;
    
    public static int glyph_digest_slide_cluster_card_action_button = R.string.glyph_digest_slide_cluster_card_action_button;
    
    public static int glyph_dislike_selected_white_arrow = R.string.glyph_dislike_selected_white_arrow;
    
    public static int glyph_dislike_slide_arrow = R.string.glyph_dislike_slide_arrow;
    
    public static int glyph_dislike_slide_white_arrow = R.string.glyph_dislike_slide_white_arrow;
    
    public static int glyph_dislike_white_arrow = R.string.glyph_dislike_white_arrow;
    
    public static int glyph_download_type_apk = R.string.glyph_download_type_apk;
    
    public static int glyph_download_type_archive = R.string.glyph_download_type_archive;
    
    public static int glyph_download_type_audio = R.string.glyph_download_type_audio;
    
    public static int glyph_download_type_doc = R.string.glyph_download_type_doc;
    
    public static int glyph_download_type_image = R.string.glyph_download_type_image;
    
    public static int glyph_download_type_unknown = R.string.glyph_download_type_unknown;
    
    public static int glyph_download_type_video = R.string.glyph_download_type_video;
    
    public static int glyph_edit_user_avatar = R.string.glyph_edit_user_avatar;
    
    public static int glyph_edit_user_save = R.string.glyph_edit_user_save;
    
    public static int glyph_edit_vote_and_comment_close_icon = R.string.glyph_edit_vote_and_comment_close_icon;
    
    public static int glyph_emotion_close_icon = R.string.glyph_emotion_close_icon;
    
    public static int glyph_emotion_select_icon = R.string.glyph_emotion_select_icon;
    
    public static int glyph_enable_news_notification_prompt = R.string.glyph_enable_news_notification_prompt;
    
    public static int glyph_eula_back = R.string.glyph_eula_back;
    
    public static int glyph_explore_detail_menu_icon = R.string.glyph_explore_detail_menu_icon;
    
    public static int glyph_explore_tag_detail_menu_icon = R.string.glyph_explore_tag_detail_menu_icon;
    
    public static int glyph_feature_card_data_saving = R.string.glyph_feature_card_data_saving;
    
    public static int glyph_feature_card_offline_reading = R.string.glyph_feature_card_offline_reading;
    
    public static int glyph_feed_news_actionbar_title_back = R.string.glyph_feed_news_actionbar_title_back;
    
    public static int glyph_feed_news_browser_favored = R.string.glyph_feed_news_browser_favored;
    
    public static int glyph_feed_news_browser_favorite = R.string.glyph_feed_news_browser_favorite;
    
    public static int glyph_feed_news_browser_next = R.string.glyph_feed_news_browser_next;
    
    public static int glyph_feed_news_browser_page_back = R.string.glyph_feed_news_browser_page_back;
    
    public static int glyph_feed_news_browser_page_favored = R.string.glyph_feed_news_browser_page_favored;
    
    public static int glyph_feed_news_browser_page_favorite = R.string.glyph_feed_news_browser_page_favorite;
    
    public static int glyph_feed_news_browser_page_menu = R.string.glyph_feed_news_browser_page_menu;
    
    public static int glyph_feed_news_browser_page_report = R.string.glyph_feed_news_browser_page_report;
    
    public static int glyph_feed_news_browser_page_save = R.string.glyph_feed_news_browser_page_save;
    
    public static int glyph_feed_news_browser_page_saved = R.string.glyph_feed_news_browser_page_saved;
    
    public static int glyph_feed_news_browser_page_share = R.string.glyph_feed_news_browser_page_share;
    
    public static int glyph_feed_news_browser_page_text = R.string.glyph_feed_news_browser_page_text;
    
    public static int glyph_feed_news_comment_toolbar_favored = R.string.glyph_feed_news_comment_toolbar_favored;
    
    public static int glyph_feed_news_comment_toolbar_favorite = R.string.glyph_feed_news_comment_toolbar_favorite;
    
    public static int glyph_feed_news_neg_feedback = R.string.glyph_feed_news_neg_feedback;
    
    public static int glyph_feed_news_neg_feedback_clip_news = R.string.glyph_feed_news_neg_feedback_clip_news;
    
    public static int glyph_feed_news_neg_feedback_news = R.string.glyph_feed_news_neg_feedback_news;
    
    public static int glyph_feed_news_readermode_load_view_icon = R.string.glyph_feed_news_readermode_load_view_icon;
    
    public static int glyph_feed_news_readermode_load_view_icon_speed = R.string.glyph_feed_news_readermode_load_view_icon_speed;
    
    public static int glyph_feed_news_show_more_in_share_dialog = R.string.glyph_feed_news_show_more_in_share_dialog;
    
    public static int glyph_feed_news_switch_reader_mode = R.string.glyph_feed_news_switch_reader_mode;
    
    public static int glyph_feedback_score_rate_default = R.string.glyph_feedback_score_rate_default;
    
    public static int glyph_feedback_score_rate_selected = R.string.glyph_feedback_score_rate_selected;
    
    public static int glyph_feeds_tab_indicator = R.string.glyph_feeds_tab_indicator;
    
    public static int glyph_file_browser_layout_check = R.string.glyph_file_browser_layout_check;
    
    public static int glyph_file_item_file = R.string.glyph_file_item_file;
    
    public static int glyph_file_item_folder = R.string.glyph_file_item_folder;
    
    public static int glyph_file_item_image = R.string.glyph_file_item_image;
    
    public static int glyph_file_item_parent_folder = R.string.glyph_file_item_parent_folder;
    
    public static int glyph_file_view_full = R.string.glyph_file_view_full;
    
    public static int glyph_file_view_grid = R.string.glyph_file_view_grid;
    
    public static int glyph_file_view_list = R.string.glyph_file_view_list;
    
    public static int glyph_find_in_page_down = R.string.glyph_find_in_page_down;
    
    public static int glyph_find_in_page_up = R.string.glyph_find_in_page_up;
    
    public static int glyph_flash_auto = R.string.glyph_flash_auto;
    
    public static int glyph_flash_off = R.string.glyph_flash_off;
    
    public static int glyph_flash_on = R.string.glyph_flash_on;
    
    public static int glyph_folder_back = R.string.glyph_folder_back;
    
    public static int glyph_follow_football_team = R.string.glyph_follow_football_team;
    
    public static int glyph_follow_icon = R.string.glyph_follow_icon;
    
    public static int glyph_follow_match_big_icon = R.string.glyph_follow_match_big_icon;
    
    public static int glyph_follow_match_icon = R.string.glyph_follow_match_icon;
    
    public static int glyph_follow_matches_alert = R.string.glyph_follow_matches_alert;
    
    public static int glyph_follow_more_league = R.string.glyph_follow_more_league;
    
    public static int glyph_follow_topics_more_button = R.string.glyph_follow_topics_more_button;
    
    public static int glyph_following_icon = R.string.glyph_following_icon;
    
    public static int glyph_gallery_image_delete = R.string.glyph_gallery_image_delete;
    
    public static int glyph_gallery_image_edit = R.string.glyph_gallery_image_edit;
    
    public static int glyph_gallery_image_remove = R.string.glyph_gallery_image_remove;
    
    public static int glyph_gallery_image_selected = R.string.glyph_gallery_image_selected;
    
    public static int glyph_gallery_image_unselected = R.string.glyph_gallery_image_unselected;
    
    public static int glyph_gif_play_icon = R.string.glyph_gif_play_icon;
    
    public static int glyph_horizontal_scroll_indicator = R.string.glyph_horizontal_scroll_indicator;
    
    public static int glyph_hot_search_avatar = R.string.glyph_hot_search_avatar;
    
    public static int glyph_hot_search_down = R.string.glyph_hot_search_down;
    
    public static int glyph_hot_search_up = R.string.glyph_hot_search_up;
    
    public static int glyph_hybrid_publishers_fragment_close = R.string.glyph_hybrid_publishers_fragment_close;
    
    public static int glyph_ic_circular_robot = R.string.glyph_ic_circular_robot;
    
    public static int glyph_icon_vote = R.string.glyph_icon_vote;
    
    public static int glyph_image_gallery_close = R.string.glyph_image_gallery_close;
    
    public static int glyph_image_gallery_share = R.string.glyph_image_gallery_share;
    
    public static int glyph_image_viewer_failed_to_load = R.string.glyph_image_viewer_failed_to_load;
    
    public static int glyph_image_viewer_loading = R.string.glyph_image_viewer_loading;
    
    public static int glyph_input_clear = R.string.glyph_input_clear;
    
    public static int glyph_instaclips_tab_indicator = R.string.glyph_instaclips_tab_indicator;
    
    public static int glyph_interest_suggestion_remove = R.string.glyph_interest_suggestion_remove;
    
    public static int glyph_interest_tag_default_logo = R.string.glyph_interest_tag_default_logo;
    
    public static int glyph_language_choice_other_countries = R.string.glyph_language_choice_other_countries;
    
    public static int glyph_lightning_filled = R.string.glyph_lightning_filled;
    
    public static int glyph_lightning_filled_big_card = R.string.glyph_lightning_filled_big_card;
    
    public static int glyph_lightning_filled_top_news = R.string.glyph_lightning_filled_top_news;
    
    public static int glyph_lightning_outline = R.string.glyph_lightning_outline;
    
    public static int glyph_like_button_tip_close = R.string.glyph_like_button_tip_close;
    
    public static int glyph_like_slide_arrow = R.string.glyph_like_slide_arrow;
    
    public static int glyph_like_slide_white_arrow = R.string.glyph_like_slide_white_arrow;
    
    public static int glyph_list_dislike_arrow = R.string.glyph_list_dislike_arrow;
    
    public static int glyph_list_dislike_arrow_for_huge = R.string.glyph_list_dislike_arrow_for_huge;
    
    public static int glyph_list_dislike_cinema_selected_arrow = R.string.glyph_list_dislike_cinema_selected_arrow;
    
    public static int glyph_list_dislike_detail = R.string.glyph_list_dislike_detail;
    
    public static int glyph_list_dislike_fullscreen = R.string.glyph_list_dislike_fullscreen;
    
    public static int glyph_list_dislike_list = R.string.glyph_list_dislike_list;
    
    public static int glyph_list_dislike_list_for_cinema = R.string.glyph_list_dislike_list_for_cinema;
    
    public static int glyph_list_dislike_profile = R.string.glyph_list_dislike_profile;
    
    public static int glyph_list_dislike_selected_arrow = R.string.glyph_list_dislike_selected_arrow;
    
    /**
     * The _for_huge entries are separate IDs from their shorter-named counterparts. A name with an
     * extra suffix sorts right after its prefix, for example glyph_list_dislike_selected_arrow
     * then glyph_list_dislike_selected_arrow_for_huge.
     */
    public static int glyph_list_dislike_selected_arrow_for_huge = R.string.glyph_list_dislike_selected_arrow_for_huge;
    
    public static int glyph_list_dislike_selected_detail = R.string.glyph_list_dislike_selected_detail;
    
    public static int glyph_list_dislike_selected_fullscreen = R.string.glyph_list_dislike_selected_fullscreen;
    
    public static int glyph_list_dislike_selected_list = R.string.glyph_list_dislike_selected_list;
    
    public static int glyph_list_dislike_selected_list_for_cinema = R.string.glyph_list_dislike_selected_list_for_cinema;
    
    public static int glyph_list_dislike_selected_profile = R.string.glyph_list_dislike_selected_profile;
    
    public static int glyph_list_like_arrow = R.string.glyph_list_like_arrow;
    
    public static int glyph_list_like_arrow_for_huge = R.string.glyph_list_like_arrow_for_huge;
    
    public static int glyph_list_like_detail = R.string.glyph_list_like_detail;
    
    public static int glyph_list_like_list = R.string.glyph_list_like_list;
    
    public static int glyph_list_like_list_for_huge = R.string.glyph_list_like_list_for_huge;
    
    public static int glyph_list_like_selected_arrow = R.string.glyph_list_like_selected_arrow;
    
    public static int glyph_list_like_selected_arrow_for_huge = R.string.glyph_list_like_selected_arrow_for_huge;
    
    public static int glyph_list_like_selected_detail = R.string.glyph_list_like_selected_detail;
    
    public static int glyph_list_like_selected_list = R.string.glyph_list_like_selected_list;
    
    public static int glyph_list_like_selected_list_for_huge = R.string.glyph_list_like_selected_list_for_huge;
    
    public static int glyph_loading_left_pod_cast = R.string.glyph_loading_left_pod_cast;
    
    public static int glyph_local_news_back_button = R.string.glyph_local_news_back_button;
    
    public static int glyph_local_news_category_guide_card_icon = R.string.glyph_local_news_category_guide_card_icon;
    
    public static int glyph_local_news_city_item_more = R.string.glyph_local_news_city_item_more;
    
    public static int glyph_local_news_city_item_right_arrow = R.string.glyph_local_news_city_item_right_arrow;
    
    public static int glyph_local_news_city_list_add = R.string.glyph_local_news_city_list_add;
    
    public static int glyph_local_news_city_selected_state = R.string.glyph_local_news_city_selected_state;
    
    public static int glyph_local_news_city_unselected_state = R.string.glyph_local_news_city_unselected_state;
    
    public static int glyph_local_news_current_location_icon_blue = R.string.glyph_local_news_current_location_icon_blue;
    
    public static int glyph_local_news_current_location_icon_gray = R.string.glyph_local_news_current_location_icon_gray;
    
    public static int glyph_local_news_current_location_icon_red = R.string.glyph_local_news_current_location_icon_red;
    
    public static int glyph_local_news_default_city_icon = R.string.glyph_local_news_default_city_icon;
    
    public static int glyph_local_news_default_city_icon_grey = R.string.glyph_local_news_default_city_icon_grey;
    
    public static int glyph_local_news_dialog_feedback = R.string.glyph_local_news_dialog_feedback;
    
    public static int glyph_local_news_edit_icon = R.string.glyph_local_news_edit_icon;
    
    public static int glyph_local_news_feed_card_down_arrow = R.string.glyph_local_news_feed_card_down_arrow;
    
    public static int glyph_local_news_feed_card_icon_dark = R.string.glyph_local_news_feed_card_icon_dark;
    
    public static int glyph_local_news_feed_card_icon_light = R.string.glyph_local_news_feed_card_icon_light;
    
    public static int glyph_local_news_feed_card_more = R.string.glyph_local_news_feed_card_more;
    
    public static int glyph_local_news_head_icon = R.string.glyph_local_news_head_icon;
    
    public static int glyph_local_news_head_icon_test = R.string.glyph_local_news_head_icon_test;
    
    public static int glyph_local_news_loading_progress_icon = R.string.glyph_local_news_loading_progress_icon;
    
    public static int glyph_local_news_location_city_icon = R.string.glyph_local_news_location_city_icon;
    
    public static int glyph_local_news_location_city_icon_followed = R.string.glyph_local_news_location_city_icon_followed;
    
    public static int glyph_local_news_location_city_icon_gray = R.string.glyph_local_news_location_city_icon_gray;
    
    public static int glyph_local_news_location_expand = R.string.glyph_local_news_location_expand;
    
    public static int glyph_local_news_location_followed = R.string.glyph_local_news_location_followed;
    
    public static int glyph_local_news_location_followed_province_icon = R.string.glyph_local_news_location_followed_province_icon;
    
    public static int glyph_local_news_location_province_icon = R.string.glyph_local_news_location_province_icon;
    
    public static int glyph_local_news_location_shrink = R.string.glyph_local_news_location_shrink;
    
    public static int glyph_local_news_location_unfollowed = R.string.glyph_local_news_location_unfollowed;
    
    public static int glyph_local_news_search_clear = R.string.glyph_local_news_search_clear;
    
    public static int glyph_local_news_search_icon = R.string.glyph_local_news_search_icon;
    
    public static int glyph_local_news_search_icon_large = R.string.glyph_local_news_search_icon_large;
    
    public static int glyph_local_news_select_city_icon = R.string.glyph_local_news_select_city_icon;
    
    public static int glyph_local_news_select_city_item_icon = R.string.glyph_local_news_select_city_item_icon;
    
    public static int glyph_local_news_setting_card_close = R.string.glyph_local_news_setting_card_close;
    
    public static int glyph_local_news_setting_card_edit_dark = R.string.glyph_local_news_setting_card_edit_dark;
    
    public static int glyph_local_news_setting_card_edit_light = R.string.glyph_local_news_setting_card_edit_light;
    
    public static int glyph_local_news_setting_card_icon_dark = R.string.glyph_local_news_setting_card_icon_dark;
    
    public static int glyph_local_news_setting_card_icon_light = R.string.glyph_local_news_setting_card_icon_light;
    
    public static int glyph_local_news_setting_card_more = R.string.glyph_local_news_setting_card_more;
    
    public static int glyph_local_news_setting_card_setting = R.string.glyph_local_news_setting_card_setting;
    
    public static int glyph_local_top_stories_icon = R.string.glyph_local_top_stories_icon;
    
    public static int glyph_locate_guide_search_text_icon = R.string.glyph_locate_guide_search_text_icon;
    
    public static int glyph_lockscreen_down_arrow = R.string.glyph_lockscreen_down_arrow;
    
    public static int glyph_lockscreen_lock = R.string.glyph_lockscreen_lock;
    
    public static int glyph_lockscreen_most_visited = R.string.glyph_lockscreen_most_visited;
    
    public static int glyph_lockscreen_news = R.string.glyph_lockscreen_news;
    
    public static int glyph_lockscreen_notify_icon = R.string.glyph_lockscreen_notify_icon;
    
    public static int glyph_lockscreen_reload = R.string.glyph_lockscreen_reload;
    
    public static int glyph_lockscreen_top_news = R.string.glyph_lockscreen_top_news;
    
    public static int glyph_lockscreen_unlock = R.string.glyph_lockscreen_unlock;
    
    public static int glyph_lockscreen_up_arrow = R.string.glyph_lockscreen_up_arrow;
    
    public static int glyph_login_dialog_gray_close = R.string.glyph_login_dialog_gray_close;
    
    public static int glyph_login_dialog_while_close = R.string.glyph_login_dialog_while_close;
    
    public static int glyph_login_facebook = R.string.glyph_login_facebook;
    
    public static int glyph_login_google = R.string.glyph_login_google;
    
    public static int glyph_login_phone = R.string.glyph_login_phone;
    
    public static int glyph_login_twitter = R.string.glyph_login_twitter;
    
    public static int glyph_main_feed_indicator_refresh = R.string.glyph_main_feed_indicator_refresh;
    
    public static int glyph_match_detail_fragment_back = R.string.glyph_match_detail_fragment_back;
    
    public static int glyph_match_detail_highlights = R.string.glyph_match_detail_highlights;
    
    public static int glyph_match_empty_icon = R.string.glyph_match_empty_icon;
    
    public static int glyph_match_highlights = R.string.glyph_match_highlights;
    
    public static int glyph_match_playing_time = R.string.glyph_match_playing_time;
    
    public static int glyph_match_subscribe_nor_icon = R.string.glyph_match_subscribe_nor_icon;
    
    public static int glyph_match_subscribe_select_icon = R.string.glyph_match_subscribe_select_icon;
    
    public static int glyph_match_tag_detail_fragment_back = R.string.glyph_match_tag_detail_fragment_back;
    
    public static int glyph_media_downloads_completed = R.string.glyph_media_downloads_completed;
    
    public static int glyph_media_downloads_download = R.string.glyph_media_downloads_download;
    
    public static int glyph_media_downloads_failed = R.string.glyph_media_downloads_failed;
    
    public static int glyph_media_downloads_pending = R.string.glyph_media_downloads_pending;
    
    public static int glyph_media_links_other = R.string.glyph_media_links_other;
    
    public static int glyph_media_links_play_saved = R.string.glyph_media_links_play_saved;
    
    public static int glyph_media_links_play_streaming = R.string.glyph_media_links_play_streaming;
    
    public static int glyph_media_menu_download_all = R.string.glyph_media_menu_download_all;
    
    public static int glyph_media_menu_schedule_all = R.string.glyph_media_menu_schedule_all;
    
    public static int glyph_menu_left_certification_arrow_for_denied = R.string.glyph_menu_left_certification_arrow_for_denied;
    
    public static int glyph_menu_left_certification_arrow_for_unset = R.string.glyph_menu_left_certification_arrow_for_unset;
    
    public static int glyph_menu_left_my_profile = R.string.glyph_menu_left_my_profile;
    
    public static int glyph_menu_right_arrow = R.string.glyph_menu_right_arrow;
    
    public static int glyph_menu_right_certification_arrow_for_denied = R.string.glyph_menu_right_certification_arrow_for_denied;
    
    public static int glyph_menu_right_certification_arrow_for_unset = R.string.glyph_menu_right_certification_arrow_for_unset;
    
    public static int glyph_menu_right_my_profile = R.string.glyph_menu_right_my_profile;
    
    public static int glyph_menu_share = R.string.glyph_menu_share;
    
    public static int glyph_menu_tab_me_right_arrow = R.string.glyph_menu_tab_me_right_arrow;
    
    public static int glyph_message_filter = R.string.glyph_message_filter;
    
    public static int glyph_message_filter_select_icon = R.string.glyph_message_filter_select_icon;
    
    public static int glyph_message_popup_comment = R.string.glyph_message_popup_comment;
    
    public static int glyph_message_popup_friend = R.string.glyph_message_popup_friend;
    
    public static int glyph_message_popup_like = R.string.glyph_message_popup_like;
    
    public static int glyph_messages_tab_indicator = R.string.glyph_messages_tab_indicator;
    
    public static int glyph_new_suggestions_card_close = R.string.glyph_new_suggestions_card_close;
    
    public static int glyph_news_all_reports_title_icon = R.string.glyph_news_all_reports_title_icon;
    
    public static int glyph_news_bar_notification_close = R.string.glyph_news_bar_notification_close;
    
    /**
     * This _v2 entry is a separate resource from glyph_news_bar_notification_close above it.
     * Changing which one a caller uses changes the glyph shown, because the two IDs are not
     * interchangeable.
     */
    public static int glyph_news_bar_notification_close_v2 = R.string.glyph_news_bar_notification_close_v2;
    
    public static int glyph_news_big_card_comment_icon = R.string.glyph_news_big_card_comment_icon;
    
    public static int glyph_news_big_card_dislike_icon = R.string.glyph_news_big_card_dislike_icon;
    
    public static int glyph_news_big_card_like_icon = R.string.glyph_news_big_card_like_icon;
    
    public static int glyph_news_big_card_neg_feedback_icon = R.string.glyph_news_big_card_neg_feedback_icon;
    
    public static int glyph_news_big_card_neg_feedback_icon_for_tip = R.string.glyph_news_big_card_neg_feedback_icon_for_tip;
    
    public static int glyph_news_big_card_no_dislike_icon = R.string.glyph_news_big_card_no_dislike_icon;
    
    public static int glyph_news_big_card_no_like_icon = R.string.glyph_news_big_card_no_like_icon;
    
    public static int glyph_news_big_card_share_icon = R.string.glyph_news_big_card_share_icon;
    
    public static int glyph_news_comment_dislike_selected = R.string.glyph_news_comment_dislike_selected;
    
    public static int glyph_news_comment_dislike_unselected = R.string.glyph_news_comment_dislike_unselected;
    
    public static int glyph_news_comment_edit = R.string.glyph_news_comment_edit;
    
    public static int glyph_news_comment_hide = R.string.glyph_news_comment_hide;
    
    public static int glyph_news_comment_icon = R.string.glyph_news_comment_icon;
    
    public static int glyph_news_comment_icon_count = R.string.glyph_news_comment_icon_count;
    
    public static int glyph_news_comment_icon_count_related = R.string.glyph_news_comment_icon_count_related;
    
    public static int glyph_news_comment_like_count = R.string.glyph_news_comment_like_count;
    
    public static int glyph_news_comment_like_selected = R.string.glyph_news_comment_like_selected;
    
    public static int glyph_news_comment_like_unselected = R.string.glyph_news_comment_like_unselected;
    
    public static int glyph_news_comment_more_icon = R.string.glyph_news_comment_more_icon;
    
    public static int glyph_news_comment_share_icon_black = R.string.glyph_news_comment_share_icon_black;
    
    public static int glyph_news_comment_share_icon_black_small = R.string.glyph_news_comment_share_icon_black_small;
    
    public static int glyph_news_comment_share_icon_white = R.string.glyph_news_comment_share_icon_white;
    
    public static int glyph_news_comment_switch_icon = R.string.glyph_news_comment_switch_icon;
    
    public static int glyph_news_custom_tab_arrow_down = R.string.glyph_news_custom_tab_arrow_down;
    
    public static int glyph_news_custom_tab_arrow_up = R.string.glyph_news_custom_tab_arrow_up;
    
    public static int glyph_news_feedback = R.string.glyph_news_feedback;
    
    public static int glyph_news_feedback_block_source = R.string.glyph_news_feedback_block_source;
    
    public static int glyph_news_feedback_inappropriate = R.string.glyph_news_feedback_inappropriate;
    
    public static int glyph_news_feedback_like = R.string.glyph_news_feedback_like;
    
    public static int glyph_news_feedback_not_interested = R.string.glyph_news_feedback_not_interested;
    
    public static int glyph_news_feedback_selected = R.string.glyph_news_feedback_selected;
    
    public static int glyph_news_feedback_show_less = R.string.glyph_news_feedback_show_less;
    
    public static int glyph_news_image_placeholder = R.string.glyph_news_image_placeholder;
    
    public static int glyph_news_lang_card_close = R.string.glyph_news_lang_card_close;
    
    public static int glyph_news_lang_switch_more = R.string.glyph_news_lang_switch_more;
    
    public static int glyph_news_negative_feedback_arrow = R.string.glyph_news_negative_feedback_arrow;
    
    public static int glyph_news_share_icon = R.string.glyph_news_share_icon;
    
    public static int glyph_newsfeed_daily_digest = R.string.glyph_newsfeed_daily_digest;
    
    public static int glyph_newsfeed_retweet = R.string.glyph_newsfeed_retweet;
    
    public static int glyph_no_pin_icon = R.string.glyph_no_pin_icon;
    
    public static int glyph_notification_bar_setting = R.string.glyph_notification_bar_setting;
    
    public static int glyph_notification_collapsed = R.string.glyph_notification_collapsed;
    
    public static int glyph_notification_default_icon = R.string.glyph_notification_default_icon;
    
    public static int glyph_notification_icon_comment = R.string.glyph_notification_icon_comment;
    
    public static int glyph_notification_icon_like = R.string.glyph_notification_icon_like;
    
    public static int glyph_notify_close_icon = R.string.glyph_notify_close_icon;
    
    public static int glyph_notify_open_icon = R.string.glyph_notify_open_icon;
    
    public static int glyph_notify_remove_icon = R.string.glyph_notify_remove_icon;
    
    public static int glyph_offline_category_arrow = R.string.glyph_offline_category_arrow;
    
    public static int glyph_offline_category_icon = R.string.glyph_offline_category_icon;
    
    public static int glyph_offline_reading_delete_icon = R.string.glyph_offline_reading_delete_icon;
    
    public static int glyph_offline_reading_delete_icon_grey = R.string.glyph_offline_reading_delete_icon_grey;
    
    public static int glyph_offline_reading_download_icon = R.string.glyph_offline_reading_download_icon;
    
    public static int glyph_offline_reading_setting_icon = R.string.glyph_offline_reading_setting_icon;
    
    public static int glyph_offline_reading_share_icon = R.string.glyph_offline_reading_share_icon;
    
    public static int glyph_offline_reading_tip_bar_close_icon = R.string.glyph_offline_reading_tip_bar_close_icon;
    
    public static int glyph_omnibar_dialog_enable_savings_icon = R.string.glyph_omnibar_dialog_enable_savings_icon;
    
    public static int glyph_opera_news_category_plus = R.string.glyph_opera_news_category_plus;
    
    public static int glyph_personal_info_input_status_icon = R.string.glyph_personal_info_input_status_icon;
    
    public static int glyph_pic_select_icon = R.string.glyph_pic_select_icon;
    
    public static int glyph_picture_less_sheet_icon = R.string.glyph_picture_less_sheet_icon;
    
    public static int glyph_picture_less_tip_bar_close_icon = R.string.glyph_picture_less_tip_bar_close_icon;
    
    public static int glyph_picture_less_tip_bar_icon = R.string.glyph_picture_less_tip_bar_icon;
    
    public static int glyph_pin_add = R.string.glyph_pin_add;
    
    public static int glyph_pin_add_more = R.string.glyph_pin_add_more;
    
    public static int glyph_pin_button = R.string.glyph_pin_button;
    
    /**
     * glyph_pin_demo_button and glyph_pin_demo_button0 through 7 are nine independent IDs. Nothing
     * here ties their values together, so select each by its name rather than by adding an offset
     * to another field. The unnumbered name sorts first because it is a prefix of the others.
     */
    public static int glyph_pin_demo_button = R.string.glyph_pin_demo_button;
    
    public static int glyph_pin_demo_button0 = R.string.glyph_pin_demo_button0;
    
    public static int glyph_pin_demo_button1 = R.string.glyph_pin_demo_button1;
    
    public static int glyph_pin_demo_button2 = R.string.glyph_pin_demo_button2;
    
    public static int glyph_pin_demo_button3 = R.string.glyph_pin_demo_button3;
    
    public static int glyph_pin_demo_button4 = R.string.glyph_pin_demo_button4;
    
    public static int glyph_pin_demo_button5 = R.string.glyph_pin_demo_button5;
    
    public static int glyph_pin_demo_button6 = R.string.glyph_pin_demo_button6;
    
    public static int glyph_pin_demo_button7 = R.string.glyph_pin_demo_button7;
    
    public static int glyph_pin_list_drag_button = R.string.glyph_pin_list_drag_button;
    
    public static int glyph_pin_setting_button = R.string.glyph_pin_setting_button;
    
    public static int glyph_pin_sort_title_down = R.string.glyph_pin_sort_title_down;
    
    public static int glyph_pin_sort_type = R.string.glyph_pin_sort_type;
    
    public static int glyph_play_left_pod_cast = R.string.glyph_play_left_pod_cast;
    
    public static int glyph_playing_left_pod_cast = R.string.glyph_playing_left_pod_cast;
    
    public static int glyph_podcast_suspended_window_play = R.string.glyph_podcast_suspended_window_play;
    
    public static int glyph_podcast_suspended_window_unfold_close = R.string.glyph_podcast_suspended_window_unfold_close;
    
    public static int glyph_podcast_suspended_window_unfold_pause = R.string.glyph_podcast_suspended_window_unfold_pause;
    
    public static int glyph_podcast_suspended_window_unfold_play = R.string.glyph_podcast_suspended_window_unfold_play;
    
    public static int glyph_political_close_button = R.string.glyph_political_close_button;
    
    public static int glyph_political_dislike_icon_selected = R.string.glyph_political_dislike_icon_selected;
    
    public static int glyph_political_dislike_icon_unselected = R.string.glyph_political_dislike_icon_unselected;
    
    public static int glyph_political_like_icon_selected = R.string.glyph_political_like_icon_selected;
    
    public static int glyph_political_like_icon_unselected = R.string.glyph_political_like_icon_unselected;
    
    public static int glyph_popup_push_next_icon = R.string.glyph_popup_push_next_icon;
    
    public static int glyph_popup_push_previous_icon = R.string.glyph_popup_push_previous_icon;
    
    public static int glyph_portal_article_settings_icon = R.string.glyph_portal_article_settings_icon;
    
    public static int glyph_portal_article_to_top_icon = R.string.glyph_portal_article_to_top_icon;
    
    public static int glyph_portal_article_up_icon = R.string.glyph_portal_article_up_icon;
    
    public static int glyph_portal_card_settings = R.string.glyph_portal_card_settings;
    
    public static int glyph_portal_footer_arrow = R.string.glyph_portal_footer_arrow;
    
    public static int glyph_portal_list_add_button = R.string.glyph_portal_list_add_button;
    
    public static int glyph_portal_list_composite_logo = R.string.glyph_portal_list_composite_logo;
    
    public static int glyph_portal_settings_menu_right_arrow = R.string.glyph_portal_settings_menu_right_arrow;
    
    public static int glyph_post_close_button = R.string.glyph_post_close_button;
    
    public static int glyph_post_download_delete = R.string.glyph_post_download_delete;
    
    public static int glyph_post_download_downloading = R.string.glyph_post_download_downloading;
    
    public static int glyph_post_download_edit = R.string.glyph_post_download_edit;
    
    public static int glyph_post_download_success = R.string.glyph_post_download_success;
    
    public static int glyph_post_group_avatar = R.string.glyph_post_group_avatar;
    
    public static int glyph_post_group_avatar_for_hot_list = R.string.glyph_post_group_avatar_for_hot_list;
    
    public static int glyph_post_icon = R.string.glyph_post_icon;
    
    public static int glyph_post_menu_vertical = R.string.glyph_post_menu_vertical;
    
    public static int glyph_post_pause = R.string.glyph_post_pause;
    
    public static int glyph_post_retry = R.string.glyph_post_retry;
    
    public static int glyph_post_select_icon = R.string.glyph_post_select_icon;
    
    public static int glyph_post_type_sel_article = R.string.glyph_post_type_sel_article;
    
    public static int glyph_post_type_sel_close = R.string.glyph_post_type_sel_close;
    
    public static int glyph_post_type_sel_photo = R.string.glyph_post_type_sel_photo;
    
    public static int glyph_post_type_sel_text = R.string.glyph_post_type_sel_text;
    
    public static int glyph_post_type_sel_video = R.string.glyph_post_type_sel_video;
    
    public static int glyph_post_type_sel_vote = R.string.glyph_post_type_sel_vote;
    
    public static int glyph_profile_downloads = R.string.glyph_profile_downloads;
    
    public static int glyph_profile_feedback = R.string.glyph_profile_feedback;
    
    public static int glyph_profile_history = R.string.glyph_profile_history;
    
    public static int glyph_profile_media_desc = R.string.glyph_profile_media_desc;
    
    public static int glyph_profile_media_title = R.string.glyph_profile_media_title;
    
    public static int glyph_profile_message = R.string.glyph_profile_message;
    
    public static int glyph_profile_my_balance = R.string.glyph_profile_my_balance;
    
    public static int glyph_profile_my_favorite = R.string.glyph_profile_my_favorite;
    
    public static int glyph_profile_offline_reading = R.string.glyph_profile_offline_reading;
    
    public static int glyph_profile_offline_reading_arrow_down = R.string.glyph_profile_offline_reading_arrow_down;
    
    public static int glyph_profile_offline_reading_circle = R.string.glyph_profile_offline_reading_circle;
    
    public static int glyph_profile_offline_reading_location = R.string.glyph_profile_offline_reading_location;
    
    public static int glyph_profile_tab_indicator = R.string.glyph_profile_tab_indicator;
    
    public static int glyph_progress_circle_download = R.string.glyph_progress_circle_download;
    
    public static int glyph_progress_circle_paused = R.string.glyph_progress_circle_paused;
    
    public static int glyph_publisher_bar_grey_follow_icon = R.string.glyph_publisher_bar_grey_follow_icon;
    
    public static int glyph_publisher_carousel_item_delete_icon = R.string.glyph_publisher_carousel_item_delete_icon;
    
    public static int glyph_publisher_content_refresh = R.string.glyph_publisher_content_refresh;
    
    public static int glyph_publisher_content_see_all = R.string.glyph_publisher_content_see_all;
    
    public static int glyph_publisher_detail_collapse_more = R.string.glyph_publisher_detail_collapse_more;
    
    public static int glyph_publisher_detail_expand_more = R.string.glyph_publisher_detail_expand_more;
    
    public static int glyph_publisher_detail_follow_icon = R.string.glyph_publisher_detail_follow_icon;
    
    public static int glyph_publisher_detail_following_icon = R.string.glyph_publisher_detail_following_icon;
    
    public static int glyph_publisher_detail_more_icon = R.string.glyph_publisher_detail_more_icon;
    
    public static int glyph_publisher_detail_pin_icon = R.string.glyph_publisher_detail_pin_icon;
    
    public static int glyph_publisher_detail_pinned_icon = R.string.glyph_publisher_detail_pinned_icon;
    
    public static int glyph_publisher_menu_dislike = R.string.glyph_publisher_menu_dislike;
    
    public static int glyph_publisher_menu_dislike_undo = R.string.glyph_publisher_menu_dislike_undo;
    
    public static int glyph_publisher_menu_follow = R.string.glyph_publisher_menu_follow;
    
    public static int glyph_publisher_menu_hide_topic = R.string.glyph_publisher_menu_hide_topic;
    
    public static int glyph_publisher_menu_notification_off = R.string.glyph_publisher_menu_notification_off;
    
    public static int glyph_publisher_menu_notification_on = R.string.glyph_publisher_menu_notification_on;
    
    public static int glyph_publisher_menu_show_topic = R.string.glyph_publisher_menu_show_topic;
    
    public static int glyph_publisher_menu_unfollow = R.string.glyph_publisher_menu_unfollow;
    
    public static int glyph_publisher_search_bar_back_icon = R.string.glyph_publisher_search_bar_back_icon;
    
    public static int glyph_publisher_search_bar_clear_icon = R.string.glyph_publisher_search_bar_clear_icon;
    
    public static int glyph_publisher_search_bar_hint_icon = R.string.glyph_publisher_search_bar_hint_icon;
    
    public static int glyph_push_popup_close = R.string.glyph_push_popup_close;
    
    public static int glyph_push_setting_checked = R.string.glyph_push_setting_checked;
    
    public static int glyph_rate_us_smiley = R.string.glyph_rate_us_smiley;
    
    public static int glyph_rate_us_star = R.string.glyph_rate_us_star;
    
    public static int glyph_read_more_top_stories = R.string.glyph_read_more_top_stories;
    
    public static int glyph_reading_list_edit = R.string.glyph_reading_list_edit;
    
    public static int glyph_reading_list_item_checked = R.string.glyph_reading_list_item_checked;
    
    public static int glyph_reading_list_item_unchecked = R.string.glyph_reading_list_item_unchecked;
    
    public static int glyph_reading_list_trashcan = R.string.glyph_reading_list_trashcan;
    
    public static int glyph_recommend_cricket_matches_entrance = R.string.glyph_recommend_cricket_matches_entrance;
    
    public static int glyph_recommend_football_matches_entrance = R.string.glyph_recommend_football_matches_entrance;
    
    public static int glyph_recommendation_publisher_refresh = R.string.glyph_recommendation_publisher_refresh;
    
    public static int glyph_recommended_publishers_see_more_arrow = R.string.glyph_recommended_publishers_see_more_arrow;
    
    public static int glyph_recommended_publishers_slide_more_icon = R.string.glyph_recommended_publishers_slide_more_icon;
    
    public static int glyph_red_packet_dialog_close = R.string.glyph_red_packet_dialog_close;
    
    public static int glyph_red_packet_dialog_gray_close = R.string.glyph_red_packet_dialog_gray_close;
    
    public static int glyph_red_packet_login_facebook = R.string.glyph_red_packet_login_facebook;
    
    public static int glyph_red_packet_login_phone = R.string.glyph_red_packet_login_phone;
    
    public static int glyph_red_packet_receive_done = R.string.glyph_red_packet_receive_done;
    
    public static int glyph_red_packet_share_des_arrow = R.string.glyph_red_packet_share_des_arrow;
    
    public static int glyph_red_packet_share_done = R.string.glyph_red_packet_share_done;
    
    public static int glyph_red_packet_share_hint_arrow = R.string.glyph_red_packet_share_hint_arrow;
    
    public static int glyph_refresh_button_error_icon = R.string.glyph_refresh_button_error_icon;
    
    public static int glyph_refresh_button_loading_icon = R.string.glyph_refresh_button_loading_icon;
    
    public static int glyph_refresh_interest_group_tags = R.string.glyph_refresh_interest_group_tags;
    
    public static int glyph_related_publisher_down = R.string.glyph_related_publisher_down;
    
    public static int glyph_related_publisher_up = R.string.glyph_related_publisher_up;
    
    public static int glyph_related_users_down = R.string.glyph_related_users_down;
    
    public static int glyph_related_users_up = R.string.glyph_related_users_up;
    
    public static int glyph_save_to_read_it_later_in_menu = R.string.glyph_save_to_read_it_later_in_menu;
    
    public static int glyph_save_to_read_it_later_in_sheet = R.string.glyph_save_to_read_it_later_in_sheet;
    
    public static int glyph_save_traffic_not_select_radio = R.string.glyph_save_traffic_not_select_radio;
    
    public static int glyph_save_traffic_select_radio = R.string.glyph_save_traffic_select_radio;
    
    public static int glyph_scroll_down_tip = R.string.glyph_scroll_down_tip;
    
    public static int glyph_search_action_bar_back = R.string.glyph_search_action_bar_back;
    
    public static int glyph_search_action_bar_clear = R.string.glyph_search_action_bar_clear;
    
    public static int glyph_search_history_item_clear = R.string.glyph_search_history_item_clear;
    
    public static int glyph_search_search_icon = R.string.glyph_search_search_icon;
    
    public static int glyph_search_suggestion_default_logo = R.string.glyph_search_suggestion_default_logo;
    
    public static int glyph_see_all_following_publishers_arrow = R.string.glyph_see_all_following_publishers_arrow;
    
    public static int glyph_see_all_new_tags_suggestion = R.string.glyph_see_all_new_tags_suggestion;
    
    public static int glyph_see_all_suggestion = R.string.glyph_see_all_suggestion;
    
    public static int glyph_see_more_arrow_in_carousel_header = R.string.glyph_see_more_arrow_in_carousel_header;
    
    public static int glyph_see_more_arrow_in_category_item = R.string.glyph_see_more_arrow_in_category_item;
    
    public static int glyph_see_more_arrow_in_theme_banner = R.string.glyph_see_more_arrow_in_theme_banner;
    
    public static int glyph_see_more_group_tags_arrow = R.string.glyph_see_more_group_tags_arrow;
    
    public static int glyph_see_more_pod_cast = R.string.glyph_see_more_pod_cast;
    
    public static int glyph_see_my_favorite = R.string.glyph_see_my_favorite;
    
    public static int glyph_select_image_camera = R.string.glyph_select_image_camera;
    
    public static int glyph_select_image_file = R.string.glyph_select_image_file;
    
    public static int glyph_select_image_fragment_close = R.string.glyph_select_image_fragment_close;
    
    public static int glyph_select_publisher_state_icon = R.string.glyph_select_publisher_state_icon;
    
    public static int glyph_selected_city = R.string.glyph_selected_city;
    
    public static int glyph_setting_account_icon_facebook = R.string.glyph_setting_account_icon_facebook;
    
    public static int glyph_setting_favorite_team_dialog_close = R.string.glyph_setting_favorite_team_dialog_close;
    
    public static int glyph_setting_for_tab_me = R.string.glyph_setting_for_tab_me;
    
    public static int glyph_shake_close = R.string.glyph_shake_close;
    
    public static int glyph_shake_show_remained_shake_times = R.string.glyph_shake_show_remained_shake_times;
    
    public static int glyph_share_dialog_close = R.string.glyph_share_dialog_close;
    
    public static int glyph_share_prompt_dialog_close = R.string.glyph_share_prompt_dialog_close;
    
    public static int glyph_share_qr = R.string.glyph_share_qr;
    
    public static int glyph_show_all_replies_icon = R.string.glyph_show_all_replies_icon;
    
    public static int glyph_show_all_right_arrow = R.string.glyph_show_all_right_arrow;
    
    public static int glyph_skip_startup_login_arrow = R.string.glyph_skip_startup_login_arrow;
    
    public static int glyph_slide_item_ai_head_close = R.string.glyph_slide_item_ai_head_close;
    
    public static int glyph_slide_related_clips = R.string.glyph_slide_related_clips;
    
    public static int glyph_snapshot_icon = R.string.glyph_snapshot_icon;
    
    public static int glyph_social_best_comment_filter = R.string.glyph_social_best_comment_filter;
    
    public static int glyph_social_best_comment_filter_arrow_down = R.string.glyph_social_best_comment_filter_arrow_down;
    
    /**
     * The _16 variants are separate IDs from the unsuffixed arrow_down and arrow_up entries. The
     * suffix is only part of the name and scales nothing in this class.
     */
    public static int glyph_social_best_comment_filter_arrow_down_16 = R.string.glyph_social_best_comment_filter_arrow_down_16;
    
    public static int glyph_social_best_comment_filter_arrow_up = R.string.glyph_social_best_comment_filter_arrow_up;
    
    public static int glyph_social_best_comment_filter_arrow_up_16 = R.string.glyph_social_best_comment_filter_arrow_up_16;
    
    public static int glyph_social_channel_following_icon = R.string.glyph_social_channel_following_icon;
    
    public static int glyph_social_contact_entry = R.string.glyph_social_contact_entry;
    
    public static int glyph_social_follow_cancel = R.string.glyph_social_follow_cancel;
    
    public static int glyph_social_follow_icon = R.string.glyph_social_follow_icon;
    
    public static int glyph_social_follow_icon_red = R.string.glyph_social_follow_icon_red;
    
    public static int glyph_social_following_icon = R.string.glyph_social_following_icon;
    
    public static int glyph_social_rate_us = R.string.glyph_social_rate_us;
    
    public static int glyph_social_read_later = R.string.glyph_social_read_later;
    
    public static int glyph_social_settings = R.string.glyph_social_settings;
    
    public static int glyph_social_show_contact_card = R.string.glyph_social_show_contact_card;
    
    public static int glyph_social_show_login_card = R.string.glyph_social_show_login_card;
    
    public static int glyph_social_tag_follow_icon = R.string.glyph_social_tag_follow_icon;
    
    public static int glyph_speed_dial_rss_button = R.string.glyph_speed_dial_rss_button;
    
    public static int glyph_spinner_arrow = R.string.glyph_spinner_arrow;
    
    public static int glyph_splash_info_icon_2 = R.string.glyph_splash_info_icon_2;
    
    public static int glyph_splash_info_icon_3 = R.string.glyph_splash_info_icon_3;
    
    public static int glyph_sport_arrow = R.string.glyph_sport_arrow;
    
    public static int glyph_sport_cricket = R.string.glyph_sport_cricket;
    
    public static int glyph_sport_cricket_vs = R.string.glyph_sport_cricket_vs;
    
    public static int glyph_sport_football = R.string.glyph_sport_football;
    
    public static int glyph_sport_reload = R.string.glyph_sport_reload;
    
    public static int glyph_sport_settings = R.string.glyph_sport_settings;
    
    public static int glyph_squad_best_comment_dislike_icon_arrow = R.string.glyph_squad_best_comment_dislike_icon_arrow;
    
    public static int glyph_squad_best_comment_like_icon = R.string.glyph_squad_best_comment_like_icon;
    
    public static int glyph_squad_best_comment_like_icon_arrow = R.string.glyph_squad_best_comment_like_icon_arrow;
    
    public static int glyph_squad_post_complete_icon = R.string.glyph_squad_post_complete_icon;
    
    public static int glyph_squad_post_pause_icon = R.string.glyph_squad_post_pause_icon;
    
    public static int glyph_squad_tab_indicator = R.string.glyph_squad_tab_indicator;
    
    public static int glyph_staggered_item_big_icon_placeholder = R.string.glyph_staggered_item_big_icon_placeholder;
    
    public static int glyph_startup_fragment_spinner = R.string.glyph_startup_fragment_spinner;
    
    public static int glyph_startup_login_facebook = R.string.glyph_startup_login_facebook;
    
    public static int glyph_subscription_city_selection = R.string.glyph_subscription_city_selection;
    
    public static int glyph_subscription_city_unselected = R.string.glyph_subscription_city_unselected;
    
    public static int glyph_subscription_item_remove = R.string.glyph_subscription_item_remove;
    
    public static int glyph_suggested_interest_card_close = R.string.glyph_suggested_interest_card_close;
    
    public static int glyph_suggested_publisher_item_action_arrow = R.string.glyph_suggested_publisher_item_action_arrow;
    
    public static int glyph_suggested_publisher_item_follow_card_icon = R.string.glyph_suggested_publisher_item_follow_card_icon;
    
    public static int glyph_suggested_publisher_item_refresh_icon = R.string.glyph_suggested_publisher_item_refresh_icon;
    
    public static int glyph_switch_camera = R.string.glyph_switch_camera;
    
    public static int glyph_sync_icon = R.string.glyph_sync_icon;
    
    public static int glyph_tag_follow_icon = R.string.glyph_tag_follow_icon;
    
    public static int glyph_tag_follow_icon_white = R.string.glyph_tag_follow_icon_white;
    
    public static int glyph_tag_following_icon = R.string.glyph_tag_following_icon;
    
    public static int glyph_tag_following_icon_white = R.string.glyph_tag_following_icon_white;
    
    public static int glyph_tag_friends_for_post_edit = R.string.glyph_tag_friends_for_post_edit;
    
    public static int glyph_tag_friends_for_post_edit_input_mode = R.string.glyph_tag_friends_for_post_edit_input_mode;
    
    public static int glyph_tag_friends_search_icon = R.string.glyph_tag_friends_search_icon;
    
    public static int glyph_terms_keep_stay_popup_close_button = R.string.glyph_terms_keep_stay_popup_close_button;
    
    public static int glyph_terms_selected_country_icon = R.string.glyph_terms_selected_country_icon;
    
    public static int glyph_terms_unselected_country_icon = R.string.glyph_terms_unselected_country_icon;
    
    public static int glyph_theme_color_check = R.string.glyph_theme_color_check;
    
    public static int glyph_theme_medias_detail_fragment_close_icon = R.string.glyph_theme_medias_detail_fragment_close_icon;
    
    public static int glyph_theme_news_card_more_icon = R.string.glyph_theme_news_card_more_icon;
    
    public static int glyph_toast_reload = R.string.glyph_toast_reload;
    
    public static int glyph_toolbar_close = R.string.glyph_toolbar_close;
    
    public static int glyph_top_news_cluster_item_see_more_arrow = R.string.glyph_top_news_cluster_item_see_more_arrow;
    
    public static int glyph_top_news_group_big_card_header = R.string.glyph_top_news_group_big_card_header;
    
    public static int glyph_top_news_group_big_card_hint = R.string.glyph_top_news_group_big_card_hint;
    
    public static int glyph_top_news_group_see_all = R.string.glyph_top_news_group_see_all;
    
    public static int glyph_top_news_group_small_card_header = R.string.glyph_top_news_group_small_card_header;
    
    public static int glyph_top_news_group_top_header_icon = R.string.glyph_top_news_group_top_header_icon;
    
    public static int glyph_unfollow_match_big_icon = R.string.glyph_unfollow_match_big_icon;
    
    public static int glyph_unfollow_match_icon = R.string.glyph_unfollow_match_icon;
    
    public static int glyph_unpin_button = R.string.glyph_unpin_button;
    
    public static int glyph_unpin_demo_button = R.string.glyph_unpin_demo_button;
    
    public static int glyph_user_comment_dislike_selected_white = R.string.glyph_user_comment_dislike_selected_white;
    
    public static int glyph_user_comment_dislike_white = R.string.glyph_user_comment_dislike_white;
    
    public static int glyph_user_comment_like_selected = R.string.glyph_user_comment_like_selected;
    
    public static int glyph_user_comment_like_white = R.string.glyph_user_comment_like_white;
    
    public static int glyph_user_follow_icon = R.string.glyph_user_follow_icon;
    
    public static int glyph_user_profile_current_city = R.string.glyph_user_profile_current_city;
    
    public static int glyph_video_detail_tag_following_icon = R.string.glyph_video_detail_tag_following_icon;
    
    public static int glyph_video_downloads = R.string.glyph_video_downloads;
    
    public static int glyph_video_news_item_bottom_feedback_doubt = R.string.glyph_video_news_item_bottom_feedback_doubt;
    
    public static int glyph_video_pause = R.string.glyph_video_pause;
    
    public static int glyph_video_play = R.string.glyph_video_play;
    
    public static int glyph_video_review_awesome = R.string.glyph_video_review_awesome;
    
    public static int glyph_video_review_pass = R.string.glyph_video_review_pass;
    
    public static int glyph_video_review_reject = R.string.glyph_video_review_reject;
    
    public static int glyph_video_zoom_in = R.string.glyph_video_zoom_in;
    
    public static int glyph_video_zoom_out = R.string.glyph_video_zoom_out;
    
    public static int glyph_vip_we_media_article_header_follow_icon = R.string.glyph_vip_we_media_article_header_follow_icon;
    
    public static int glyph_vip_we_media_certification_icon_for_pass = R.string.glyph_vip_we_media_certification_icon_for_pass;
    
    public static int glyph_vip_we_media_certification_icon_for_process = R.string.glyph_vip_we_media_certification_icon_for_process;
    
    public static int glyph_vip_we_media_certification_icon_for_unset = R.string.glyph_vip_we_media_certification_icon_for_unset;
    
    public static int glyph_vip_we_media_icon = R.string.glyph_vip_we_media_icon;
    
    public static int glyph_vote_option_selected = R.string.glyph_vote_option_selected;
    
    public static int glyph_vote_option_selected_detail = R.string.glyph_vote_option_selected_detail;
    
    public static int glyph_vote_option_unselected = R.string.glyph_vote_option_unselected;
    
    public static int glyph_vote_option_unselected_detail = R.string.glyph_vote_option_unselected_detail;
    
    public static int glyph_warn_password_set_error = R.string.glyph_warn_password_set_error;
    
    public static int glyph_we_media_article_delete_icon = R.string.glyph_we_media_article_delete_icon;
    
    public static int glyph_we_media_article_notification = R.string.glyph_we_media_article_notification;
    
    public static int glyph_we_media_article_notification_reason = R.string.glyph_we_media_article_notification_reason;
    
    public static int glyph_we_media_article_share_icon = R.string.glyph_we_media_article_share_icon;
    
    public static int glyph_we_media_certification_denied_icon = R.string.glyph_we_media_certification_denied_icon;
    
    public static int glyph_web_page_error_refresh = R.string.glyph_web_page_error_refresh;
    
    public static int glyph_web_page_error_return = R.string.glyph_web_page_error_return;
    
    public static int glyph_webview_card_retry_icon = R.string.glyph_webview_card_retry_icon;
    
    public static int glyph_webview_card_spinner = R.string.glyph_webview_card_spinner;
    
    public static int google_api_key = R.string.google_api_key;
    
    public static int google_app_id = R.string.google_app_id;
    
    public static int google_crash_reporting_api_key = R.string.google_crash_reporting_api_key;
    
    public static int google_storage_bucket = R.string.google_storage_bucket;
    
    public static int hide_button = R.string.hide_button;
    
    public static int history_label_early = R.string.history_label_early;
    
    public static int history_label_yesterday = R.string.history_label_yesterday;
    
    public static int hot_category_slide_cluster_card_action_button = R.string.hot_category_slide_cluster_card_action_button;
    
    public static int hot_from = R.string.hot_from;
    
    public static int image_processing_failed = R.string.image_processing_failed;
    
    public static int image_processing_title = R.string.image_processing_title;
    
    public static int image_size_large = R.string.image_size_large;
    
    public static int image_size_medium = R.string.image_size_medium;
    
    public static int image_size_original = R.string.image_size_original;
    
    public static int image_size_small = R.string.image_size_small;
    
    public static int integrate_tags_description = R.string.integrate_tags_description;
    
    public static int integrate_tags_title = R.string.integrate_tags_title;
    
    public static int js_dialog_before_reload_title = R.string.js_dialog_before_reload_title;
    
    public static int js_dialog_before_unload_title = R.string.js_dialog_before_unload_title;
    
    public static int js_dialog_dont_reload_this_page_button = R.string.js_dialog_dont_reload_this_page_button;
    
    public static int js_dialog_leave_this_page_button = R.string.js_dialog_leave_this_page_button;
    
    public static int js_dialog_stay_on_this_page_button = R.string.js_dialog_stay_on_this_page_button;
    
    public static int label_news_not_interested_feedback = R.string.label_news_not_interested_feedback;
    
    public static int link_copied = R.string.link_copied;
    
    public static int live_cinema_live_chat_hint = R.string.live_cinema_live_chat_hint;
    
    public static int live_reply_comment_empty_text = R.string.live_reply_comment_empty_text;
    
    public static int local_news_city_select_search_hint = R.string.local_news_city_select_search_hint;
    
    public static int local_news_city_select_search_hint_us = R.string.local_news_city_select_search_hint_us;
    
    public static int local_news_confirm_city_hint = R.string.local_news_confirm_city_hint;
    
    public static int local_news_label = R.string.local_news_label;
    
    public static int local_news_search_text_hint = R.string.local_news_search_text_hint;
    
    public static int local_news_search_text_hint_zip_code = R.string.local_news_search_text_hint_zip_code;
    
    public static int male_button = R.string.male_button;
    
    public static int match_end_label = R.string.match_end_label;
    
    public static int media_liked = R.string.media_liked;
    
    public static int media_publish = R.string.media_publish;
    
    public static int media_user_pending = R.string.media_user_pending;
    
    public static int menu_sort = R.string.menu_sort;
    
    /**
     * These two entries sort after google_storage_bucket because 'm' follows 'g'. Like the rest of
     * the list, they forward only the resource ID.
     */
    public static int mipush_api_key = R.string.mipush_api_key;
    
    public static int mipush_app_id = R.string.mipush_app_id;
    
    public static int missing_location_permission = R.string.missing_location_permission;
    
    public static int missing_media_audio_permission = R.string.missing_media_audio_permission;
    
    public static int missing_media_images_video_permission = R.string.missing_media_images_video_permission;
    
    public static int missing_storage_permission = R.string.missing_storage_permission;
    
    public static int more_videos_action_bar_title = R.string.more_videos_action_bar_title;
    
    public static int my_balance_setting_title = R.string.my_balance_setting_title;
    
    public static int my_channels_add_done_title = R.string.my_channels_add_done_title;
    
    public static int my_channels_add_edit_title = R.string.my_channels_add_edit_title;
    
    public static int my_channels_title = R.string.my_channels_title;
    
    public static int my_favorite = R.string.my_favorite;
    
    public static int network_error_for_we_media = R.string.network_error_for_we_media;
    
    public static int new_articles_toast = R.string.new_articles_toast;
    
    public static int new_suggested_publishers_description = R.string.new_suggested_publishers_description;
    
    public static int new_suggested_publishers_title = R.string.new_suggested_publishers_title;
    
    public static int new_videos_toast = R.string.new_videos_toast;
    
    public static int news_article_saved = R.string.news_article_saved;
    
    public static int news_articles_loading = R.string.news_articles_loading;
    
    public static int news_feed_related_articles_heading = R.string.news_feed_related_articles_heading;
    
    public static int news_for_you = R.string.news_for_you;
    
    public static int news_notification_sequenced_news_title = R.string.news_notification_sequenced_news_title;
    
    public static int news_notification_settings = R.string.news_notification_settings;
    
    public static int news_notification_view_more = R.string.news_notification_view_more;
    
    public static int news_types = R.string.news_types;
    
    public static int newsfeed_related_to = R.string.newsfeed_related_to;
    
    public static int next_article = R.string.next_article;
    
    public static int no_network_text = R.string.no_network_text;
    
    public static int not_interested_in_the_content = R.string.not_interested_in_the_content;
    
    public static int notification_channel_other_label = R.string.notification_channel_other_label;
    
    public static int notification_channel_warnings_label = R.string.notification_channel_warnings_label;
    
    public static int notification_frequency = R.string.notification_frequency;
    
    public static int notifications_facebook_heading = R.string.notifications_facebook_heading;
    
    public static int now = R.string.now;
    
    public static int offline_reading_articles_count = R.string.offline_reading_articles_count;
    
    public static int offline_reading_no_network = R.string.offline_reading_no_network;
    
    public static int offline_reading_notification_content = R.string.offline_reading_notification_content;
    
    public static int offline_reading_see_more = R.string.offline_reading_see_more;
    
    public static int offline_reading_setting_sub_title = R.string.offline_reading_setting_sub_title;
    
    public static int offline_reading_settings_category = R.string.offline_reading_settings_category;
    
    public static int offline_reading_title = R.string.offline_reading_title;
    
    public static int ok_button = R.string.ok_button;
    
    public static int overwhelmed_by_notifications = R.string.overwhelmed_by_notifications;
    
    public static int permissions_email = R.string.permissions_email;
    
    public static int personal_info_card_input_status_button_thanks_statement = R.string.personal_info_card_input_status_button_thanks_statement;
    
    public static int photo_caption = R.string.photo_caption;
    
    public static int pictureless_text_enable_prompt = R.string.pictureless_text_enable_prompt;
    
    public static int pictureless_text_tip = R.string.pictureless_text_tip;
    
    public static int pin_list_preference_title = R.string.pin_list_preference_title;
    
    public static int pin_list_reach_limitation_description = R.string.pin_list_reach_limitation_description;
    
    public static int pin_sort_by_latest_added = R.string.pin_sort_by_latest_added;
    
    public static int plus_menu_add = R.string.plus_menu_add;
    
    public static int popup_personal_info_education_title = R.string.popup_personal_info_education_title;
    
    public static int popup_personal_info_occupation_title = R.string.popup_personal_info_occupation_title;
    
    public static int post_comment_fail = R.string.post_comment_fail;
    
    public static int post_uploading_failed = R.string.post_uploading_failed;
    
    public static int post_uploading_succeed = R.string.post_uploading_succeed;
    
    public static int post_video_selector_video = R.string.post_video_selector_video;
    
    /**
     * This is the last entry in code-point order. New names sorting after project_id go below it,
     * and anything else goes at its sorted position above.
     */
    public static int project_id = R.string.project_id;
    
    public static int publisher_search_bar_hint = R.string.publisher_search_bar_hint;
    
    public static int publishers_bar_hint = R.string.publishers_bar_hint;
    
    public static int recommended_channels_add_title = R.string.recommended_channels_add_title;
    
    public static int recommended_channels_title = R.string.recommended_channels_title;
    
    public static int recsys_afrikaans = R.string.recsys_afrikaans;
    
    public static int recsys_algeria = R.string.recsys_algeria;
    
    public static int recsys_amharic = R.string.recsys_amharic;
    
    public static int recsys_angola = R.string.recsys_angola;
    
    public static int recsys_arabic = R.string.recsys_arabic;
    
    public static int recsys_argentina = R.string.recsys_argentina;
    
    public static int recsys_assamese = R.string.recsys_assamese;
    
    public static int recsys_australia = R.string.recsys_australia;
    
    public static int recsys_austria = R.string.recsys_austria;
    
    public static int recsys_bahrain = R.string.recsys_bahrain;
    
    public static int recsys_bangladesh = R.string.recsys_bangladesh;
    
    public static int recsys_belarus = R.string.recsys_belarus;
    
    public static int recsys_belgium = R.string.recsys_belgium;
    
    public static int recsys_bengali = R.string.recsys_bengali;
    
    public static int recsys_benin = R.string.recsys_benin;
    
    public static int recsys_brazil = R.string.recsys_brazil;
    
    public static int recsys_brazilian_portuguese = R.string.recsys_brazilian_portuguese;
    
    public static int recsys_bulgaria = R.string.recsys_bulgaria;
    
    public static int recsys_bulgarian = R.string.recsys_bulgarian;
    
    public static int recsys_burkina_faso = R.string.recsys_burkina_faso;
    
    public static int recsys_burundi = R.string.recsys_burundi;
    
    public static int recsys_cameroon = R.string.recsys_cameroon;
    
    public static int recsys_canada = R.string.recsys_canada;
    
    public static int recsys_cape_verde = R.string.recsys_cape_verde;
    
    public static int recsys_chad = R.string.recsys_chad;
    
    public static int recsys_chile = R.string.recsys_chile;
    
    public static int recsys_china = R.string.recsys_china;
    
    public static int recsys_chinese = R.string.recsys_chinese;
    
    public static int recsys_colombia = R.string.recsys_colombia;
    
    public static int recsys_costa_rica = R.string.recsys_costa_rica;
    
    public static int recsys_cote_divoire = R.string.recsys_cote_divoire;
    
    public static int recsys_czech = R.string.recsys_czech;
    
    public static int recsys_czech_republic = R.string.recsys_czech_republic;
    
    public static int recsys_danish = R.string.recsys_danish;
    
    public static int recsys_democratic_republic_of_the_congo = R.string.recsys_democratic_republic_of_the_congo;
    
    public static int recsys_denmark = R.string.recsys_denmark;
    
    public static int recsys_djibouti = R.string.recsys_djibouti;
    
    public static int recsys_dutch = R.string.recsys_dutch;
    
    public static int recsys_egypt = R.string.recsys_egypt;
    
    public static int recsys_english = R.string.recsys_english;
    
    public static int recsys_eritrea = R.string.recsys_eritrea;
    
    public static int recsys_ethiopia = R.string.recsys_ethiopia;
    
    public static int recsys_france = R.string.recsys_france;
    
    public static int recsys_french = R.string.recsys_french;
    
    public static int recsys_gabon = R.string.recsys_gabon;
    
    public static int recsys_german = R.string.recsys_german;
    
    public static int recsys_germany = R.string.recsys_germany;
    
    public static int recsys_ghana = R.string.recsys_ghana;
    
    public static int recsys_global = R.string.recsys_global;
    
    public static int recsys_guinea = R.string.recsys_guinea;
    
    public static int recsys_guinea_bissau = R.string.recsys_guinea_bissau;
    
    public static int recsys_gujarati = R.string.recsys_gujarati;
    
    public static int recsys_hausa = R.string.recsys_hausa;
    
    public static int recsys_hindi = R.string.recsys_hindi;
    
    public static int recsys_hong_kong = R.string.recsys_hong_kong;
    
    public static int recsys_india = R.string.recsys_india;
    
    public static int recsys_indonesia = R.string.recsys_indonesia;
    
    public static int recsys_indonesian = R.string.recsys_indonesian;
    
    public static int recsys_iraq = R.string.recsys_iraq;
    
    public static int recsys_ireland = R.string.recsys_ireland;
    
    public static int recsys_italian = R.string.recsys_italian;
    
    public static int recsys_italy = R.string.recsys_italy;
    
    public static int recsys_japan = R.string.recsys_japan;
    
    public static int recsys_japanese = R.string.recsys_japanese;
    
    public static int recsys_kannada = R.string.recsys_kannada;
    
    public static int recsys_kashmiri = R.string.recsys_kashmiri;
    
    public static int recsys_kenya = R.string.recsys_kenya;
    
    public static int recsys_korean = R.string.recsys_korean;
    
    public static int recsys_kuwait = R.string.recsys_kuwait;
    
    public static int recsys_liberia = R.string.recsys_liberia;
    
    public static int recsys_libya = R.string.recsys_libya;
    
    public static int recsys_madagascar = R.string.recsys_madagascar;
    
    public static int recsys_malawi = R.string.recsys_malawi;
    
    public static int recsys_malayalam = R.string.recsys_malayalam;
    
    public static int recsys_malaysia = R.string.recsys_malaysia;
    
    public static int recsys_mali = R.string.recsys_mali;
    
    public static int recsys_marathi = R.string.recsys_marathi;
    
    public static int recsys_mauritania = R.string.recsys_mauritania;
    
    public static int recsys_mexico = R.string.recsys_mexico;
    
    public static int recsys_morocco = R.string.recsys_morocco;
    
    public static int recsys_mozambique = R.string.recsys_mozambique;
    
    public static int recsys_nepal = R.string.recsys_nepal;
    
    public static int recsys_netherlands = R.string.recsys_netherlands;
    
    public static int recsys_niger = R.string.recsys_niger;
    
    public static int recsys_nigeria = R.string.recsys_nigeria;
    
    public static int recsys_norway = R.string.recsys_norway;
    
    public static int recsys_norwegian = R.string.recsys_norwegian;
    
    public static int recsys_odia = R.string.recsys_odia;
    
    public static int recsys_oman = R.string.recsys_oman;
    
    public static int recsys_oromo = R.string.recsys_oromo;
    
    public static int recsys_pakistan = R.string.recsys_pakistan;
    
    public static int recsys_panama = R.string.recsys_panama;
    
    public static int recsys_peru = R.string.recsys_peru;
    
    public static int recsys_philippines = R.string.recsys_philippines;
    
    public static int recsys_poland = R.string.recsys_poland;
    
    public static int recsys_polish = R.string.recsys_polish;
    
    public static int recsys_portugal = R.string.recsys_portugal;
    
    public static int recsys_portuguese = R.string.recsys_portuguese;
    
    public static int recsys_puerto_rico = R.string.recsys_puerto_rico;
    
    public static int recsys_punjabi = R.string.recsys_punjabi;
    
    public static int recsys_qatar = R.string.recsys_qatar;
    
    public static int recsys_republic_of_the_congo = R.string.recsys_republic_of_the_congo;
    
    public static int recsys_russia = R.string.recsys_russia;
    
    public static int recsys_russian = R.string.recsys_russian;
    
    public static int recsys_rwanda = R.string.recsys_rwanda;
    
    public static int recsys_sao_tome = R.string.recsys_sao_tome;
    
    public static int recsys_saudi_arabia = R.string.recsys_saudi_arabia;
    
    public static int recsys_senegal = R.string.recsys_senegal;
    
    public static int recsys_sierra_leone = R.string.recsys_sierra_leone;
    
    public static int recsys_singapore = R.string.recsys_singapore;
    
    public static int recsys_somali = R.string.recsys_somali;
    
    public static int recsys_south_africa = R.string.recsys_south_africa;
    
    public static int recsys_south_korea = R.string.recsys_south_korea;
    
    public static int recsys_south_sudan = R.string.recsys_south_sudan;
    
    public static int recsys_spain = R.string.recsys_spain;
    
    public static int recsys_spanish = R.string.recsys_spanish;
    
    public static int recsys_sudan = R.string.recsys_sudan;
    
    public static int recsys_swahili = R.string.recsys_swahili;
    
    public static int recsys_sweden = R.string.recsys_sweden;
    
    public static int recsys_swedish = R.string.recsys_swedish;
    
    public static int recsys_switzerland = R.string.recsys_switzerland;
    
    public static int recsys_taiwan = R.string.recsys_taiwan;
    
    public static int recsys_tamil = R.string.recsys_tamil;
    
    public static int recsys_tanzania = R.string.recsys_tanzania;
    
    public static int recsys_telugu = R.string.recsys_telugu;
    
    public static int recsys_thai = R.string.recsys_thai;
    
    public static int recsys_thailand = R.string.recsys_thailand;
    
    public static int recsys_togo = R.string.recsys_togo;
    
    public static int recsys_traditional_chinese = R.string.recsys_traditional_chinese;
    
    public static int recsys_tunisia = R.string.recsys_tunisia;
    
    public static int recsys_turkey = R.string.recsys_turkey;
    
    public static int recsys_turkish = R.string.recsys_turkish;
    
    public static int recsys_uganda = R.string.recsys_uganda;
    
    public static int recsys_ukraine = R.string.recsys_ukraine;
    
    public static int recsys_ukrainian = R.string.recsys_ukrainian;
    
    public static int recsys_united_arab_emirates = R.string.recsys_united_arab_emirates;
    
    public static int recsys_united_kingdom = R.string.recsys_united_kingdom;
    
    public static int recsys_united_states = R.string.recsys_united_states;
    
    public static int recsys_urdu = R.string.recsys_urdu;
    
    public static int recsys_venezuela = R.string.recsys_venezuela;
    
    public static int recsys_vietnam = R.string.recsys_vietnam;
    
    public static int recsys_vietnamese = R.string.recsys_vietnamese;
    
    public static int recsys_western_sahara = R.string.recsys_western_sahara;
    
    public static int recsys_xhosa = R.string.recsys_xhosa;
    
    public static int recsys_yoruba = R.string.recsys_yoruba;
    
    public static int recsys_zambia = R.string.recsys_zambia;
    
    public static int recsys_zimbabwe = R.string.recsys_zimbabwe;
    
    public static int red_packet_share_dialog_whatsapp = R.string.red_packet_share_dialog_whatsapp;
    
    public static int reload_page_button = R.string.reload_page_button;
    
    public static int remove_favorite = R.string.remove_favorite;
    
    public static int reputation = R.string.reputation;
    
    public static int retry_button = R.string.retry_button;
    
    public static int reward_time_postfix_just_now = R.string.reward_time_postfix_just_now;
    
    public static int saved_news_page_title = R.string.saved_news_page_title;
    
    public static int search_article_group_title = R.string.search_article_group_title;
    
    public static int search_detail_people_page_title = R.string.search_detail_people_page_title;
    
    public static int search_detail_top_page_title = R.string.search_detail_top_page_title;
    
    public static int search_detail_topic_page_title = R.string.search_detail_topic_page_title;
    
    public static int search_detail_video_page_title = R.string.search_detail_video_page_title;
    
    public static int search_no_keyword_search_result_hint = R.string.search_no_keyword_search_result_hint;
    
    public static int see_all_tags_suggestion = R.string.see_all_tags_suggestion;
    
    public static int settings_changed_page_load_toast = R.string.settings_changed_page_load_toast;
    
    public static int settings_cookies_disabled_button = R.string.settings_cookies_disabled_button;
    
    public static int settings_cookies_enabled_button = R.string.settings_cookies_enabled_button;
    
    public static int settings_feeds_disabled = R.string.settings_feeds_disabled;
    
    public static int settings_feeds_in_speed_dial = R.string.settings_feeds_in_speed_dial;
    
    public static int settings_obml_protocol_http = R.string.settings_obml_protocol_http;
    
    public static int settings_obml_protocol_socket_http = R.string.settings_obml_protocol_socket_http;
    
    public static int settings_obml_text_size_extra_large = R.string.settings_obml_text_size_extra_large;
    
    public static int settings_obml_text_size_large = R.string.settings_obml_text_size_large;
    
    public static int settings_obml_text_size_medium = R.string.settings_obml_text_size_medium;
    
    public static int settings_obml_text_size_small = R.string.settings_obml_text_size_small;
    
    public static int settings_usage_stats_disabled_button = R.string.settings_usage_stats_disabled_button;
    
    public static int settings_usage_stats_enabled_button = R.string.settings_usage_stats_enabled_button;
    
    public static int share_facebook_story_failed = R.string.share_facebook_story_failed;
    
    public static int share_prompt_hint_label = R.string.share_prompt_hint_label;
    
    public static int share_to_app = R.string.share_to_app;
    
    public static int show_less_toast = R.string.show_less_toast;
    
    public static int social_message_settings = R.string.social_message_settings;
    
    public static int sort_by_ai = R.string.sort_by_ai;
    
    public static int sound_vibration = R.string.sound_vibration;
    
    public static int space_using = R.string.space_using;
    
    public static int sports_cancelled_label = R.string.sports_cancelled_label;
    
    public static int sports_interrupted_label = R.string.sports_interrupted_label;
    
    public static int sports_navigation_shortcut = R.string.sports_navigation_shortcut;
    
    public static int sports_postponed_label = R.string.sports_postponed_label;
    
    public static int startup_connection_blocked = R.string.startup_connection_blocked;
    
    public static int startup_download_failed = R.string.startup_download_failed;
    
    public static int startup_interest_tags_fragment_title_age = R.string.startup_interest_tags_fragment_title_age;
    
    public static int startup_interest_tags_fragment_title_gender = R.string.startup_interest_tags_fragment_title_gender;
    
    public static int startup_interest_tags_fragment_title_publisher = R.string.startup_interest_tags_fragment_title_publisher;
    
    public static int status_denied = R.string.status_denied;
    
    public static int status_pending = R.string.status_pending;
    
    public static int status_verify_creator = R.string.status_verify_creator;
    
    public static int submit_button = R.string.submit_button;
    
    public static int suggested = R.string.suggested;
    
    public static int suggested_publisher_follow_card_desc = R.string.suggested_publisher_follow_card_desc;
    
    public static int sync_connection_error = R.string.sync_connection_error;
    
    public static int text_article = R.string.text_article;
    
    public static int text_for_bind_fail = R.string.text_for_bind_fail;
    
    public static int text_for_share_failed = R.string.text_for_share_failed;
    
    public static int text_for_suggestion_all = R.string.text_for_suggestion_all;
    
    public static int text_for_suggestion_new = R.string.text_for_suggestion_new;
    
    public static int text_only_one_vote_allow = R.string.text_only_one_vote_allow;
    
    public static int thanks_for_report = R.string.thanks_for_report;
    
    public static int tip_content_not_support_for_country = R.string.tip_content_not_support_for_country;
    
    public static int tip_no_share_link = R.string.tip_no_share_link;
    
    public static int tip_title_no_enough_points = R.string.tip_title_no_enough_points;
    
    public static int title_detail_vote = R.string.title_detail_vote;
    
    public static int title_discover = R.string.title_discover;
    
    public static int title_dislike_tag_dialog = R.string.title_dislike_tag_dialog;
    
    public static int title_for_hash_tags = R.string.title_for_hash_tags;
    
    public static int title_for_messages_following = R.string.title_for_messages_following;
    
    public static int title_for_user_comments = R.string.title_for_user_comments;
    
    public static int title_hot = R.string.title_hot;
    
    public static int title_like_tag_dialog = R.string.title_like_tag_dialog;
    
    public static int title_my_posts = R.string.title_my_posts;
    
    public static int title_notification_prompt_popup = R.string.title_notification_prompt_popup;
    
    public static int title_photo = R.string.title_photo;
    
    public static int title_text = R.string.title_text;
    
    public static int title_vote = R.string.title_vote;
    
    public static int title_vote_count = R.string.title_vote_count;
    
    public static int title_warning_comment_dialog = R.string.title_warning_comment_dialog;
    
    public static int toast_network_cellular = R.string.toast_network_cellular;
    
    public static int toast_news_lanugage_modify = R.string.toast_news_lanugage_modify;
    
    public static int tooltip_share = R.string.tooltip_share;
    
    public static int try_again_button = R.string.try_again_button;
    
    public static int undobar_msg_deleted = R.string.undobar_msg_deleted;
    
    public static int unfollow_tips = R.string.unfollow_tips;
    
    public static int up_next = R.string.up_next;
    
    public static int user_profile = R.string.user_profile;
    
    public static int video_follow = R.string.video_follow;
    
    public static int video_follow_all = R.string.video_follow_all;
    
    public static int video_follow_fail = R.string.video_follow_fail;
    
    public static int video_followers_count = R.string.video_followers_count;
    
    public static int video_following = R.string.video_following;
    
    public static int video_mode_auto_in_normal_control = R.string.video_mode_auto_in_normal_control;
    
    public static int video_mode_auto_in_normal_control_include_brackets = R.string.video_mode_auto_in_normal_control_include_brackets;
    
    public static int video_mode_cellular_data = R.string.video_mode_cellular_data;
    
    public static int video_mode_for_p144 = R.string.video_mode_for_p144;
    
    public static int video_mode_for_p240 = R.string.video_mode_for_p240;
    
    public static int video_mode_for_p360 = R.string.video_mode_for_p360;
    
    public static int video_mode_for_p480 = R.string.video_mode_for_p480;
    
    public static int video_mode_for_p540 = R.string.video_mode_for_p540;
    
    public static int video_mode_for_p720 = R.string.video_mode_for_p720;
    
    public static int video_mode_high_quality = R.string.video_mode_high_quality;
    
    public static int video_news_feedback_yes = R.string.video_news_feedback_yes;
    
    public static int video_posts_count = R.string.video_posts_count;
    
    public static int video_unfollow_fail = R.string.video_unfollow_fail;
    
    public static int web_page_error_refresh_button_text = R.string.web_page_error_refresh_button_text;
    
    public static int welcome_no_space = R.string.welcome_no_space;
    
    public static int yes_button = R.string.yes_button;
    
    public static int you_might_be_interested_in = R.string.you_might_be_interested_in;
}
