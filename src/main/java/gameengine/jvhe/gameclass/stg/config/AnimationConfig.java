package gameengine.jvhe.gameclass.stg.config;

/**
 * Holds only constants. Each action, frame and module ID is one shared base plus an index inside a
 * single animation. So equal values recur across animations: ACTION_ID_CLOUD_ACTION0 and
 * ACTION_ID_BOSS_1_ACTION0 are both 201326592. An ID means something only together with the
 * animation ID it belongs to.
 */
public final class AnimationConfig {

    //模块动画id

    public final static String ANIMATION_ID_LOGO = "logo";
    /**
     * The animation ID strings are looked up exactly as written, so spelling and case must stay as
     * they are (for example "bullte" and "Achievement"). The strings from "logo" to
     * "enemyexplosive_0" number 66, which matches ANIMATION_COUNT. Adding or removing one means
     * that count has to change too.
     */
    public final static String ANIMATION_ID_ALWAYS = "always";
    public final static String ANIMATION_ID_MAIN_MENU = "main_menu";
    public final static String ANIMATION_ID_BORN_POINT = "born_point";
    public final static String ANIMATION_ID_WARN_POINT = "warn_point";
    /**
     * This animation has seven actions, at offsets 0 to 6 (201326592 to 201326598).
     */
    public final static String ANIMATION_ID_WORLD = "world";
    public final static String ANIMATION_ID_CLOUD = "cloud";
    public final static String ANIMATION_ID_EXPLOSE = "explose";
    /**
     * The action offsets here are not in name order. ACTION4 is offset 7 (201326599), ACTION5 to
     * ACTION7 are offsets 4 to 6, and ACTION12 is offset 14 while ACTION13 and ACTION14 are 12 and
     * 13. Renumbering the names by index would point at different actions.
     */
    public final static String ANIMATION_ID_BULLTE = "bullte";
    public final static String ANIMATION_ID_PAOTING = "paoting";
    public final static String ANIMATION_ID_BOLT = "bolt";
    public final static String ANIMATION_ID_DAODANCHE = "daodanche";
    public final static String ANIMATION_ID_BOMBER = "bomber";
    /**
     * The hero01 actions use their own order: RIGHT_HURT is 0, MOVE 1, LEFT 2 and RIGHT 3. This
     * differs from the zhujue actions, so a direction constant from one cannot stand in for the
     * other.
     */
    public final static String ANIMATION_ID_HERO01 = "hero01";

    /**
     * Has only three actions (LEFT, MOVE, RIGHT), declared further down without start/end markers.
     */
    public final static String ANIMATION_ID_ZHUJUE = "zhujue";

    public final static String ANIMATION_ID_CLOUD_1 = "cloud_1";

    public final static String ANIMATION_ID_CLOUD_2 = "cloud_2";

    public final static String ANIMATION_ID_CLOUD_3 = "cloud_3";

    public final static String ANIMATION_ID_CLOUD_4 = "cloud_4";

    public final static String ANIMATION_ID_BOB04 = "bob04";

    public final static String ANIMATION_ID_BOB02 = "bob02";

    public final static String ANIMATION_ID_BOB01 = "bob01";

    public final static String ANIMATION_ID_BOB03 = "bob03";

    public final static String ANIMATION_ID_EXPLOSE_1 = "explose_1";

    public final static String ANIMATION_ID_SCENE_0_EXPLO = "scene_0_explo";

    public final static String ANIMATION_ID_SCENE_1_EXPLO_BG = "scene_1_explo_bg";

    public final static String ANIMATION_ID_XIAOTANKE_1 = "xiaotanke_1";

    public final static String ANIMATION_ID_HELI_0 = "heli_0";

    public final static String ANIMATION_ID_HELI_1 = "heli_1";

    public final static String ANIMATION_ID_ICE_0 = "ice_0";

    public final static String ANIMATION_ID_ICE_1 = "ice_1";

    public final static String ANIMATION_ID_ICE_2 = "ice_2";

    public final static String ANIMATION_ID_ICE_3 = "ice_3";

    public final static String ANIMATION_ID_ICE_4 = "ice_4";

    public final static String ANIMATION_ID_ICE_5 = "ice_5";

    public final static String ANIMATION_ID_WORLD_MENU = "world_menu";

    public final static String ANIMATION_ID_LOGO001 = "logo001";

    public final static String ANIMATION_ID_PLANE001 = "plane001";

    public final static String ANIMATION_ID_ENEMYPLANE_0 = "enemyplane_0";

    public final static String ANIMATION_ID_ENEMYPLANE_2 = "enemyplane_2";

    public final static String ANIMATION_ID_ENEMYPLANE_3 = "enemyplane_3";

    public final static String ANIMATION_ID_ENEMYPLANE_4 = "enemyplane_4";

    public final static String ANIMATION_ID_ENEMYPLANE_5 = "enemyplane_5";

    public final static String ANIMATION_ID_ENEMYPLANE_6 = "enemyplane_6";

    public final static String ANIMATION_ID_ENEMYPLANE_7 = "enemyplane_7";

    public final static String ANIMATION_ID_ENEMYPLANE_8 = "enemyplane_8";

    public final static String ANIMATION_ID_ENEMYPLANE_9 = "enemyplane_9";

    public final static String ANIMATION_ID_ENEMYPLANE_10 = "enemyplane_10";

    public final static String ANIMATION_ID_ENEMYPLANE_1 = "enemyplane_1";

    public final static String ANIMATION_ID_BOSS_0 = "boss_0";

    public final static String ANIMATION_ID_BOSS_1 = "boss_1";

    public final static String ANIMATION_ID_BOSS_2 = "boss_2";

    public final static String ANIMATION_ID_BOSS_3 = "boss_3";

    public final static String ANIMATION_ID_BOSS_4 = "boss_4";

    public final static String ANIMATION_ID_TOWER = "tower";

    public final static String ANIMATION_ID_AIRPORT = "airport";

    public final static String ANIMATION_ID_DEFENCER_0 = "defencer_0";

    public final static String ANIMATION_ID_DEFENCER_1 = "defencer_1";

    public final static String ANIMATION_ID_IN_GAME_MENU = "in_game_menu";

    public final static String ANIMATION_ID_PROPS = "props";

    public final static String ANIMATION_ID_ACHIEVEMENT = "Achievement";

    public final static String ANIMATION_ID_STORE = "store";

    public final static String ANIMATION_ID_MONEY = "money";

    public final static String ANIMATION_ID_ENEMY_BULLET = "enemy_bullet";

    public final static String ANIMATION_ID_LIAOJI = "liaoji";

    public final static String ANIMATION_ID_ENEMYEXPLOSIVE_0 = "enemyexplosive_0";

    // 全部模块动画数量
    public final static int ANIMATION_COUNT = 66;

    /**
     * 动画模块所有分组帧
     **/
    //group_帧组ID
    //always_box_back start
    public final static int FRAME_ID_ALWAYS_BOX_BACK = 184549376;
    //always_box_back end
    //always_store_back start
    public final static int FRAME_ID_ALWAYS_STORE_BACK = 184549377;
    //always_store_back end
    //always_loading_back start
    public final static int FRAME_ID_ALWAYS_LOADING_BACK = 184549378;
    //always_loading_back end
    //always_loading_up start
    public final static int FRAME_ID_ALWAYS_LOADING_UP = 184549379;
    //always_loading_up end
    //always_loading_down start
    public final static int FRAME_ID_ALWAYS_LOADING_DOWN = 184549380;
    //always_loading_down end
    //main_menu_frame0 start
    public final static int FRAME_ID_MAIN_MENU_FRAME0 = 184549376;
    //main_menu_frame0 end
    //bomber_frame0 start
    public final static int FRAME_ID_BOMBER_FRAME0 = 184549376;
    //bomber_frame0 end
    //in_game_menu_frame0 start
    public final static int FRAME_ID_IN_GAME_MENU_FRAME0 = 184549376;
    //in_game_menu_frame0 end
    //achievement_frame0 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME0 = 184549376;
    //achievement_frame0 end
    //achievement_frame1 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME1 = 184549377;
    //achievement_frame1 end
    //achievement_frame2 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME2 = 184549378;
    //achievement_frame2 end
    //achievement_frame3 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME3 = 184549379;
    //achievement_frame3 end
    //achievement_frame4 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME4 = 184549380;
    //achievement_frame4 end
    //achievement_frame5 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME5 = 184549381;
    //achievement_frame5 end
    //achievement_frame6 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME6 = 184549382;
    //achievement_frame6 end
    //achievement_frame7 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME7 = 184549383;
    //achievement_frame7 end
    //achievement_frame8 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME8 = 184549384;
    //achievement_frame8 end
    //achievement_frame9 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME9 = 184549385;
    //achievement_frame9 end
    //achievement_frame10 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME10 = 184549386;
    //achievement_frame10 end
    //achievement_frame11 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME11 = 184549387;
    //achievement_frame11 end
    //achievement_frame12 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME12 = 184549388;
    //achievement_frame12 end
    //achievement_frame13 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME13 = 184549389;
    //achievement_frame13 end
    //achievement_frame14 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME14 = 184549390;
    //achievement_frame14 end
    //achievement_frame15 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME15 = 184549391;
    //achievement_frame15 end
    //achievement_frame16 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME16 = 184549392;
    //achievement_frame16 end
    //achievement_frame17 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME17 = 184549393;
    //achievement_frame17 end
    //achievement_frame18 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME18 = 184549394;
    //achievement_frame18 end
    //achievement_frame19 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME19 = 184549395;
    //achievement_frame19 end
    //achievement_frame20 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME20 = 184549396;
    //achievement_frame20 end
    //achievement_frame21 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME21 = 184549397;
    //achievement_frame21 end
    //achievement_frame22 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME22 = 184549398;
    //achievement_frame22 end
    //achievement_frame23 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME23 = 184549399;
    //achievement_frame23 end
    //achievement_frame24 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME24 = 184549400;
    //achievement_frame24 end
    //achievement_frame25 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME25 = 184549401;
    //achievement_frame25 end
    //achievement_frame26 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME26 = 184549402;
    //achievement_frame26 end
    //achievement_frame27 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME27 = 184549403;
    //achievement_frame27 end
    //achievement_frame28 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME28 = 184549404;
    //achievement_frame28 end
    //achievement_frame29 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME29 = 184549405;
    //achievement_frame29 end
    //achievement_frame30 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME30 = 184549406;
    //achievement_frame30 end
    //achievement_frame31 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME31 = 184549407;
    //achievement_frame31 end
    //achievement_frame32 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME32 = 184549408;
    //achievement_frame32 end
    //achievement_frame33 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME33 = 184549409;
    //achievement_frame33 end
    //achievement_frame34 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME34 = 184549410;
    //achievement_frame34 end
    //achievement_frame35 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME35 = 184549411;
    //achievement_frame35 end
    //achievement_frame36 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME36 = 184549412;
    //achievement_frame36 end
    //achievement_frame37 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME37 = 184549413;
    //achievement_frame37 end
    //achievement_frame38 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME38 = 184549414;
    //achievement_frame38 end
    //achievement_frame39 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME39 = 184549415;
    //achievement_frame39 end
    //achievement_frame40 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME40 = 184549416;
    //achievement_frame40 end
    //achievement_frame41 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME41 = 184549417;
    //achievement_frame41 end
    //achievement_frame42 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME42 = 184549418;
    //achievement_frame42 end
    //achievement_frame43 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME43 = 184549419;
    //achievement_frame43 end
    //achievement_frame44 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME44 = 184549420;
    //achievement_frame44 end
    //achievement_frame45 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME45 = 184549421;
    //achievement_frame45 end
    //achievement_frame46 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME46 = 184549422;
    //achievement_frame46 end
    //achievement_frame47 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME47 = 184549423;
    //achievement_frame47 end
    //achievement_frame48 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME48 = 184549424;
    //achievement_frame48 end
    //achievement_frame49 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME49 = 184549425;
    //achievement_frame49 end
    //achievement_frame50 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME50 = 184549426;
    //achievement_frame50 end
    //achievement_frame51 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME51 = 184549427;
    //achievement_frame51 end
    //achievement_frame52 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME52 = 184549428;
    //achievement_frame52 end
    //achievement_frame53 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME53 = 184549429;
    //achievement_frame53 end
    //achievement_frame54 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME54 = 184549430;
    //achievement_frame54 end
    //achievement_frame55 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME55 = 184549431;
    //achievement_frame55 end
    //achievement_frame56 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME56 = 184549432;
    //achievement_frame56 end
    //achievement_frame57 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME57 = 184549433;
    //achievement_frame57 end
    //achievement_frame58 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME58 = 184549434;
    //achievement_frame58 end
    //achievement_frame59 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME59 = 184549435;
    //achievement_frame59 end
    //achievement_frame60 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME60 = 184549436;
    //achievement_frame60 end
    //achievement_frame61 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME61 = 184549437;
    //achievement_frame61 end
    //achievement_frame62 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME62 = 184549438;
    //achievement_frame62 end
    //achievement_frame63 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME63 = 184549439;
    //achievement_frame63 end
    //achievement_frame64 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME64 = 184549440;
    //achievement_frame64 end
    //achievement_frame65 start
    public final static int FRAME_ID_ACHIEVEMENT_FRAME65 = 184549441;
    //achievement_frame65 end

    /**
     * 动画模块所有分组活动ID
     **/
    //group_活动ID(Action_allId)
    //world_action0 start
    public final static int ACTION_ID_WORLD_ACTION0 = 201326592;
    //world_action0 end
    //world_action1 start
    public final static int ACTION_ID_WORLD_ACTION1 = 201326593;
    //world_action1 end
    //world_action2 start
    public final static int ACTION_ID_WORLD_ACTION2 = 201326594;
    //world_action2 end
    //world_action3 start
    public final static int ACTION_ID_WORLD_ACTION3 = 201326595;
    //world_action3 end
    //world_action4 start
    public final static int ACTION_ID_WORLD_ACTION4 = 201326596;
    //world_action4 end
    //world_action5 start
    public final static int ACTION_ID_WORLD_ACTION5 = 201326597;
    //world_action5 end
    //world_action6 start
    public final static int ACTION_ID_WORLD_ACTION6 = 201326598;
    //world_action6 end
    //cloud_action0 start
    public final static int ACTION_ID_CLOUD_ACTION0 = 201326592;
    //cloud_action0 end
    //explose_action0 start
    public final static int ACTION_ID_EXPLOSE_ACTION0 = 201326592;
    //explose_action0 end
    //explose_action1 start
    public final static int ACTION_ID_EXPLOSE_ACTION1 = 201326593;
    //explose_action1 end
    //bullte_action0 start
    public final static int ACTION_ID_BULLTE_ACTION0 = 201326592;
    //bullte_action0 end
    //bullte_action1 start
    public final static int ACTION_ID_BULLTE_ACTION1 = 201326593;
    //bullte_action1 end
    //bullte_action2 start
    public final static int ACTION_ID_BULLTE_ACTION2 = 201326594;
    //bullte_action2 end
    //bullte_action3 start
    public final static int ACTION_ID_BULLTE_ACTION3 = 201326595;
    //bullte_action3 end
    //bullte_action4 start
    public final static int ACTION_ID_BULLTE_ACTION4 = 201326599;
    //bullte_action4 end
    //bullte_action5 start
    public final static int ACTION_ID_BULLTE_ACTION5 = 201326596;
    //bullte_action5 end
    //bullte_action6 start
    public final static int ACTION_ID_BULLTE_ACTION6 = 201326597;
    //bullte_action6 end
    //bullte_action7 start
    public final static int ACTION_ID_BULLTE_ACTION7 = 201326598;
    //bullte_action7 end
    //bullte_action8 start
    public final static int ACTION_ID_BULLTE_ACTION8 = 201326600;
    //bullte_action8 end
    //bullte_action9 start
    public final static int ACTION_ID_BULLTE_ACTION9 = 201326601;
    //bullte_action9 end
    //bullte_action10 start
    public final static int ACTION_ID_BULLTE_ACTION10 = 201326602;
    //bullte_action10 end
    //bullte_action11 start
    public final static int ACTION_ID_BULLTE_ACTION11 = 201326603;
    //bullte_action11 end
    //bullte_action12 start
    public final static int ACTION_ID_BULLTE_ACTION12 = 201326606;
    //bullte_action12 end
    //bullte_action13 start
    public final static int ACTION_ID_BULLTE_ACTION13 = 201326604;
    //bullte_action13 end
    //bullte_action14 start
    public final static int ACTION_ID_BULLTE_ACTION14 = 201326605;
    //bullte_action14 end
    //paoting_action0 start
    public final static int ACTION_ID_PAOTING_ACTION0 = 201326592;
    //paoting_action0 end
    //paoting_action1 start
    public final static int ACTION_ID_PAOTING_ACTION1 = 201326593;
    //paoting_action1 end
    //paoting_action2 start
    public final static int ACTION_ID_PAOTING_ACTION2 = 201326594;
    //paoting_action2 end
    //paoting_action3 start
    public final static int ACTION_ID_PAOTING_ACTION3 = 201326595;
    //paoting_action3 end
    //paoting_action4 start
    public final static int ACTION_ID_PAOTING_ACTION4 = 201326596;
    //paoting_action4 end
    //paoting_action5 start
    public final static int ACTION_ID_PAOTING_ACTION5 = 201326597;
    //paoting_action5 end
    //paoting_action6 start
    public final static int ACTION_ID_PAOTING_ACTION6 = 201326598;
    //paoting_action6 end
    //paoting_action7 start
    public final static int ACTION_ID_PAOTING_ACTION7 = 201326599;
    //paoting_action7 end
    //paoting_action8 start
    public final static int ACTION_ID_PAOTING_ACTION8 = 201326600;
    //paoting_action8 end
    //paoting_action9 start
    public final static int ACTION_ID_PAOTING_ACTION9 = 201326601;
    //paoting_action9 end
    //paoting_action10 start
    public final static int ACTION_ID_PAOTING_ACTION10 = 201326602;
    //paoting_action10 end
    //bolt_action0 start
    public final static int ACTION_ID_BOLT_ACTION0 = 201326592;
    //bolt_action0 end
    //daodanche_action0 start
    public final static int ACTION_ID_DAODANCHE_ACTION0 = 201326592;
    //daodanche_action0 end
    //daodanche_action1 start
    public final static int ACTION_ID_DAODANCHE_ACTION1 = 201326593;
    //daodanche_action1 end
    //bomber_action0 start
    public final static int ACTION_ID_BOMBER_ACTION0 = 201326592;
    //bomber_action0 end
    //hero01_action_id_right_hurt start
    public final static int ACTION_ID_HERO01_ACTION_ID_RIGHT_HURT = 201326592;
    //hero01_action_id_right_hurt end
    //hero01_action_id_move start
    public final static int ACTION_ID_HERO01_ACTION_ID_MOVE = 201326593;
    //hero01_action_id_move end
    //hero01_action_id_left start
    public final static int ACTION_ID_HERO01_ACTION_ID_LEFT = 201326594;
    //hero01_action_id_left end
    //hero01_action_id_right start
    public final static int ACTION_ID_HERO01_ACTION_ID_RIGHT = 201326595;
    //hero01_action_id_right end
    //hero01_wingman_atk start
    public final static int ACTION_ID_HERO01_WINGMAN_ATK = 201326596;
    //hero01_wingman_atk end
    //hero01_wingman_hurt start
    public final static int ACTION_ID_HERO01_WINGMAN_HURT = 201326597;
    //hero01_wingman_hurt end
    //hero01_move_hurt start
    public final static int ACTION_ID_HERO01_ACTION_ID_MOVE_HURT = 201326598;
    //hero01_move_hurt end
    //hero01_left_hurt start
    public final static int ACTION_ID_HERO01_ACTION_ID_LEFT_HURT = 201326599;
    //hero01_left_hurt end
    //hero01_action_id_free start
    public final static int ACTION_ID_HERO01_ACTION_ID_FREE = 201326600;
    //hero01_action_id_free end
    //hero01_wingman_free start
    public final static int ACTION_ID_HERO01_WINGMAN_FREE = 201326601;
    //hero01_wingman_free end
    //cloud_1_action0 start
    public final static int ACTION_ID_CLOUD_1_ACTION0 = 201326592;
    //cloud_1_action0 end
    //cloud_2_action0 start
    public final static int ACTION_ID_CLOUD_2_ACTION0 = 201326592;
    //cloud_2_action0 end
    //cloud_3_action0 start
    public final static int ACTION_ID_CLOUD_3_ACTION0 = 201326592;
    //cloud_3_action0 end
    //cloud_4_action0 start
    public final static int ACTION_ID_CLOUD_4_ACTION0 = 201326592;
    //cloud_4_action0 end
    //bob04_action0 start
    public final static int ACTION_ID_BOB04_ACTION0 = 201326592;
    //bob04_action0 end
    //bob02_action0 start
    public final static int ACTION_ID_BOB02_ACTION0 = 201326592;
    //bob02_action0 end
    //bob01_action0 start
    public final static int ACTION_ID_BOB01_ACTION0 = 201326592;
    //bob01_action0 end
    //bob03_action0 start
    public final static int ACTION_ID_BOB03_ACTION0 = 201326592;
    //bob03_action0 end
    //explose_1_action0 start
    public final static int ACTION_ID_EXPLOSE_1_ACTION0 = 201326594;
    //explose_1_action0 end
    //explose_1_action1 start
    public final static int ACTION_ID_EXPLOSE_1_ACTION1 = 201326593;
    //explose_1_action1 end
    //explose_1_action2 start
    public final static int ACTION_ID_EXPLOSE_1_ACTION2 = 201326592;
    //explose_1_action2 end
    //scene_0_explo_action0 start
    public final static int ACTION_ID_SCENE_0_EXPLO_ACTION0 = 201326592;
    //scene_0_explo_action0 end
    //scene_1_explo_bg_action0 start
    public final static int ACTION_ID_SCENE_1_EXPLO_BG_ACTION0 = 201326592;
    //scene_1_explo_bg_action0 end
    //xiaotanke_1_action0 start
    public final static int ACTION_ID_XIAOTANKE_1_ACTION0 = 201326592;
    //xiaotanke_1_action0 end
    //xiaotanke_1_action1 start
    public final static int ACTION_ID_XIAOTANKE_1_ACTION1 = 201326593;
    //xiaotanke_1_action1 end
    //heli_0_action0 start
    public final static int ACTION_ID_HELI_0_ACTION0 = 201326592;
    //heli_0_action0 end
    //heli_1_action0 start
    public final static int ACTION_ID_HELI_1_ACTION0 = 201326592;
    //heli_1_action0 end
    //ice_0_action0 start
    public final static int ACTION_ID_ICE_0_ACTION0 = 201326592;
    //ice_0_action0 end
    //ice_1_action0 start
    public final static int ACTION_ID_ICE_1_ACTION0 = 201326592;
    //ice_1_action0 end
    //ice_2_action0 start
    public final static int ACTION_ID_ICE_2_ACTION0 = 201326592;
    //ice_2_action0 end
    //ice_3_action0 start
    public final static int ACTION_ID_ICE_3_ACTION0 = 201326592;
    //ice_3_action0 end
    //ice_4_action0 start
    public final static int ACTION_ID_ICE_4_ACTION0 = 201326592;
    //ice_4_action0 end
    //ice_5_action0 start
    public final static int ACTION_ID_ICE_5_ACTION0 = 201326592;
    //ice_5_action0 end
    //born_point_action0 start
    public final static int ACTION_ID_BORN_POINT_ACTION0 = 201326592;
    //born_point_action0 end
    //warn_point_action0 start
    public final static int ACTION_ID_WARN_POINT_ACTION0 = 201326592;
    //warn_point_action0 end
    //enemyplane_0_action0 start
    public final static int ACTION_ID_ENEMYPLANE_0_ACTION0 = 201326594;
    //enemyplane_0_action0 end
    //enemyplane_0_action1 start
    public final static int ACTION_ID_ENEMYPLANE_0_ACTION1 = 201326593;
    //enemyplane_0_action1 end
    //enemyplane_0_action2 start
    public final static int ACTION_ID_ENEMYPLANE_0_ACTION2 = 201326592;
    //enemyplane_0_action2 end
    //plane001_action0 start
    public final static int ACTION_ID_PLANE001_ACTION0 = 201326592;
    //plane001_action0 end
    //enemyplane_2_action0 start
    public final static int ACTION_ID_ENEMYPLANE_2_ACTION0 = 201326592;
    //enemyplane_2_action0 end
    //enemyplane_2_action1 start
    public final static int ACTION_ID_ENEMYPLANE_2_ACTION1 = 201326593;
    //enemyplane_2_action1 end
    //enemyplane_2_action2 start
    public final static int ACTION_ID_ENEMYPLANE_2_ACTION2 = 201326594;
    //enemyplane_2_action2 end
    //enemyplane_3_action0 start
    public final static int ACTION_ID_ENEMYPLANE_3_ACTION0 = 201326592;
    //enemyplane_3_action0 end
    //enemyplane_4_action0 start
    public final static int ACTION_ID_ENEMYPLANE_4_ACTION0 = 201326592;
    //enemyplane_4_action0 end
    //enemyplane_5_action0 start
    public final static int ACTION_ID_ENEMYPLANE_5_ACTION0 = 201326592;
    //enemyplane_5_action0 end
    //enemyplane_6_action0 start
    public final static int ACTION_ID_ENEMYPLANE_6_ACTION0 = 201326592;
    //enemyplane_6_action0 end
    //enemyplane_7_action0 start
    public final static int ACTION_ID_ENEMYPLANE_7_ACTION0 = 201326592;
    //enemyplane_7_action0 end
    //enemyplane_8_action0 start
    public final static int ACTION_ID_ENEMYPLANE_8_ACTION0 = 201326592;
    //enemyplane_8_action0 end
    //enemyplane_9_action0 start
    public final static int ACTION_ID_ENEMYPLANE_9_ACTION0 = 201326592;
    //enemyplane_9_action0 end
    //enemyplane_10_action0 start
    public final static int ACTION_ID_ENEMYPLANE_10_ACTION0 = 201326592;
    //enemyplane_10_action0 end
    //enemyplane_1_action0 start
    public final static int ACTION_ID_ENEMYPLANE_1_ACTION0 = 201326592;
    //enemyplane_1_action0 end
    //enemyplane_1_action1 start
    public final static int ACTION_ID_ENEMYPLANE_1_ACTION1 = 201326593;
    //enemyplane_1_action1 end
    //enemyplane_1_action2 start
    public final static int ACTION_ID_ENEMYPLANE_1_ACTION2 = 201326594;
    //enemyplane_1_action2 end
    //boss_0_action0 start
    public final static int ACTION_ID_BOSS_0_ACTION0 = 201326593;
    //boss_0_action0 end
    //boss_0_action1 start
    public final static int ACTION_ID_BOSS_0_ACTION1 = 201326592;
    //boss_0_action1 end
    //boss_0_action2 start
    public final static int ACTION_ID_BOSS_0_ACTION2 = 201326594;
    //boss_0_action2 end
    //boss_0_action3 start
    public final static int ACTION_ID_BOSS_0_ACTION3 = 201326595;
    //boss_0_action3 end
    //boss_0_action4 start
    public final static int ACTION_ID_BOSS_0_ACTION4 = 201326596;
    //boss_0_action4 end
    //boss_0_action5 start
    public final static int ACTION_ID_BOSS_0_ACTION5 = 201326597;
    //boss_0_action5 end
    //boss_0_action6 start
    public final static int ACTION_ID_BOSS_0_ACTION6 = 201326598;
    //boss_0_action6 end
    //boss_0_action7 start
    public final static int ACTION_ID_BOSS_0_ACTION7 = 201326599;
    //boss_0_action7 end
    //boss_0_action8 start
    public final static int ACTION_ID_BOSS_0_ACTION8 = 201326600;
    //boss_0_action8 end
    //boss_0_action9 start
    public final static int ACTION_ID_BOSS_0_ACTION9 = 201326601;
    //boss_0_action9 end
    //tower_action0 start
    public final static int ACTION_ID_TOWER_ACTION0 = 201326592;
    //tower_action0 end
    //airport_action0 start
    public final static int ACTION_ID_AIRPORT_ACTION0 = 201326592;
    //airport_action0 end
    //defencer_0_action0 start
    public final static int ACTION_ID_DEFENCER_0_ACTION0 = 201326592;
    //defencer_0_action0 end
    //defencer_1_action0 start
    public final static int ACTION_ID_DEFENCER_1_ACTION0 = 201326592;
    //defencer_1_action0 end
    //logo001_action0 start
    public final static int ACTION_ID_LOGO001_ACTION0 = 201326592;
    //logo001_action0 end
    //boss_1_action0 start
    public final static int ACTION_ID_BOSS_1_ACTION0 = 201326592;
    //boss_1_action0 end
    //boss_1_action1 start
    public final static int ACTION_ID_BOSS_1_ACTION1 = 201326593;
    //boss_1_action1 end
    //boss_1_action2 start
    public final static int ACTION_ID_BOSS_1_ACTION2 = 201326594;
    //boss_1_action2 end
    //boss_1_action3 start
    public final static int ACTION_ID_BOSS_1_ACTION3 = 201326595;
    //boss_1_action3 end
    //boss_1_action4 start
    public final static int ACTION_ID_BOSS_1_ACTION4 = 201326596;
    //boss_1_action4 end
    //boss_1_action5 start
    public final static int ACTION_ID_BOSS_1_ACTION5 = 201326597;
    //boss_1_action5 end
    //boss_2_action0 start
    public final static int ACTION_ID_BOSS_2_ACTION0 = 201326592;
    //boss_2_action0 end
    //boss_2_action1 start
    public final static int ACTION_ID_BOSS_2_ACTION1 = 201326593;
    //boss_2_action1 end
    //boss_2_action2 start
    public final static int ACTION_ID_BOSS_2_ACTION2 = 201326594;
    //boss_2_action2 end
    //boss_2_action3 start
    public final static int ACTION_ID_BOSS_2_ACTION3 = 201326595;
    //boss_2_action3 end
    //boss_2_action4 start
    public final static int ACTION_ID_BOSS_2_ACTION4 = 201326596;
    //boss_2_action4 end
    //boss_2_action5 start
    public final static int ACTION_ID_BOSS_2_ACTION5 = 201326597;
    //boss_2_action5 end
    //boss_2_action6 start
    public final static int ACTION_ID_BOSS_2_ACTION6 = 201326598;
    //boss_2_action6 end
    //boss_2_action7 start
    public final static int ACTION_ID_BOSS_2_ACTION7 = 201326599;
    //boss_2_action7 end
    //boss_2_action8 start
    public final static int ACTION_ID_BOSS_2_ACTION8 = 201326600;
    //boss_2_action8 end
    //boss_2_action9 start
    public final static int ACTION_ID_BOSS_2_ACTION9 = 201326601;
    //boss_2_action9 end
    //boss_2_action10 start
    public final static int ACTION_ID_BOSS_2_ACTION10 = 201326602;
    //boss_2_action10 end
    //boss_2_action11 start
    public final static int ACTION_ID_BOSS_2_ACTION11 = 201326603;
    //boss_2_action11 end
    //boss_2_action12 start
    public final static int ACTION_ID_BOSS_2_ACTION12 = 201326604;
    //boss_2_action12 end
    //boss_2_action13 start
    public final static int ACTION_ID_BOSS_2_ACTION13 = 201326605;
    //boss_2_action13 end
    public final static int ACTION_ID_PROPS_TONG = 201326592;
    /**
     * The props actions are offsets 0 to 9 from the action base, with TONG at 0 and A at 9. They
     * are not in alphabetical order, so pick each by its constant rather than by the letter in its
     * name.
     */
    public final static int ACTION_ID_PROPS_YIN = 201326593;
    public final static int ACTION_ID_PROPS_JIN = 201326594;
    public final static int ACTION_ID_PROPS_B = 201326595;
    public final static int ACTION_ID_PROPS_LIAOJI = 201326596;
    public final static int ACTION_ID_PROPS_D = 201326597;
    public final static int ACTION_ID_PROPS_HP = 201326598;
    public final static int ACTION_ID_PROPS_C = 201326599;
    public final static int ACTION_ID_PROPS_BAOXIAN = 201326600;
    public final static int ACTION_ID_PROPS_A = 201326601;
    //boss_3_action0 start
    public final static int ACTION_ID_BOSS_3_ACTION0 = 201326592;
    //boss_3_action0 end
    //boss_3_action1 start
    public final static int ACTION_ID_BOSS_3_ACTION1 = 201326593;
    //boss_3_action1 end
    //boss_3_action2 start
    public final static int ACTION_ID_BOSS_3_ACTION2 = 201326594;
    //boss_3_action2 end
    //boss_3_action3 start
    public final static int ACTION_ID_BOSS_3_ACTION3 = 201326595;
    //boss_3_action3 end
    //boss_3_action4 start
    public final static int ACTION_ID_BOSS_3_ACTION4 = 201326596;
    //boss_3_action4 end
    //boss_3_action5 start
    public final static int ACTION_ID_BOSS_3_ACTION5 = 201326597;
    //boss_3_action5 end
    //boss_3_action6 start
    public final static int ACTION_ID_BOSS_3_ACTION6 = 201326598;
    //boss_3_action6 end
    //boss_3_action7 start
    public final static int ACTION_ID_BOSS_3_ACTION7 = 201326599;
    //boss_3_action7 end
    //boss_3_action8 start
    public final static int ACTION_ID_BOSS_3_ACTION8 = 201326600;
    //boss_3_action8 end
    //boss_3_action9 start
    public final static int ACTION_ID_BOSS_3_ACTION9 = 201326601;
    //boss_3_action9 end
    //boss_3_action10 start
    public final static int ACTION_ID_BOSS_3_ACTION10 = 201326602;
    //boss_3_action10 end
    //boss_3_action11 start
    public final static int ACTION_ID_BOSS_3_ACTION11 = 201326603;
    //boss_3_action11 end
    //boss_3_action12 start
    public final static int ACTION_ID_BOSS_3_ACTION12 = 201326604;
    //boss_3_action12 end
    //boss_3_action13 start
    public final static int ACTION_ID_BOSS_3_ACTION13 = 201326606;
    //boss_3_action13 end
    //boss_3_action14 start
    public final static int ACTION_ID_BOSS_3_ACTION14 = 201326605;
    //boss_3_action14 end
    //boss_3_action15 start
    public final static int ACTION_ID_BOSS_3_ACTION15 = 201326607;
    //boss_3_action15 end
    //boss_4_action0 start
    public final static int ACTION_ID_BOSS_4_ACTION0 = 201326592;
    //boss_4_action0 end
    //boss_4_action1 start
    public final static int ACTION_ID_BOSS_4_ACTION1 = 201326593;
    //boss_4_action1 end
    //boss_4_action2 start
    public final static int ACTION_ID_BOSS_4_ACTION2 = 201326594;
    //boss_4_action2 end
    //boss_4_action3 start
    public final static int ACTION_ID_BOSS_4_ACTION3 = 201326595;
    //boss_4_action3 end
    //boss_4_action5 start
    public final static int ACTION_ID_BOSS_4_ACTION5 = 201326596;
    //boss_4_action5 end
    //boss_4_action6 start
    public final static int ACTION_ID_BOSS_4_ACTION6 = 201326597;
    //boss_4_action6 end
    //boss_4_action7 start
    public final static int ACTION_ID_BOSS_4_ACTION7 = 201326598;
    //boss_4_action7 end
    //boss_4_action8 start
    public final static int ACTION_ID_BOSS_4_ACTION8 = 201326599;
    //boss_4_action8 end
    //boss_4_action9 start
    public final static int ACTION_ID_BOSS_4_ACTION9 = 201326600;
    //boss_4_action9 end
    //boss_4_action10 start
    public final static int ACTION_ID_BOSS_4_ACTION10 = 201326601;
    //boss_4_action10 end
    //boss_4_action11 start
    public final static int ACTION_ID_BOSS_4_ACTION11 = 201326602;
    //boss_4_action11 end
    //boss_4_action15 start
    public final static int ACTION_ID_BOSS_4_ACTION15 = 201326603;
    //boss_4_action15 end
    //achievement_action0 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION0 = 201326592;
    //achievement_action0 end
    //achievement_action1 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION1 = 201326593;
    //achievement_action1 end
    //achievement_action2 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION2 = 201326594;
    //achievement_action2 end
    //achievement_action3 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION3 = 201326595;
    //achievement_action3 end
    //achievement_action4 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION4 = 201326596;
    //achievement_action4 end
    //achievement_action5 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION5 = 201326597;
    //achievement_action5 end
    //achievement_action6 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION6 = 201326598;
    //achievement_action6 end
    //achievement_action7 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION7 = 201326599;
    //achievement_action7 end
    //achievement_action8 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION8 = 201326600;
    //achievement_action8 end
    //achievement_action9 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION9 = 201326601;
    //achievement_action9 end
    //achievement_action10 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION10 = 201326602;
    //achievement_action10 end
    //achievement_action11 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION11 = 201326603;
    //achievement_action11 end
    //achievement_action12 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION12 = 201326604;
    //achievement_action12 end
    //achievement_action13 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION13 = 201326605;
    //achievement_action13 end
    //achievement_action14 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION14 = 201326606;
    //achievement_action14 end
    //achievement_action15 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION15 = 201326607;
    //achievement_action15 end
    //achievement_action16 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION16 = 201326608;
    //achievement_action16 end
    //achievement_action17 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION17 = 201326609;
    //achievement_action17 end
    //achievement_action18 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION18 = 201326610;
    //achievement_action18 end
    //achievement_action19 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION19 = 201326611;
    //achievement_action19 end
    //achievement_action20 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION20 = 201326612;
    //achievement_action20 end
    //achievement_action21 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION21 = 201326613;
    //achievement_action21 end
    //achievement_action22 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION22 = 201326614;
    //achievement_action22 end
    //achievement_action23 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION23 = 201326615;
    //achievement_action23 end
    //achievement_action24 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION24 = 201326616;
    //achievement_action24 end
    //achievement_action25 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION25 = 201326617;
    //achievement_action25 end
    //achievement_action26 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION26 = 201326618;
    //achievement_action26 end
    //achievement_action27 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION27 = 201326619;
    //achievement_action27 end
    //achievement_action28 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION28 = 201326620;
    //achievement_action28 end
    //achievement_action29 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION29 = 201326621;
    //achievement_action29 end
    //achievement_action30 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION30 = 201326622;
    //achievement_action30 end
    //achievement_action31 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION31 = 201326623;
    //achievement_action31 end
    //achievement_action32 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION32 = 201326624;
    //achievement_action32 end
    //achievement_action33 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION33 = 201326625;
    //achievement_action33 end
    //achievement_action34 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION34 = 201326626;
    //achievement_action34 end
    //achievement_action35 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION35 = 201326627;
    //achievement_action35 end
    //achievement_action36 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION36 = 201326628;
    //achievement_action36 end
    //achievement_action37 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION37 = 201326629;
    //achievement_action37 end
    //achievement_action38 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION38 = 201326630;
    //achievement_action38 end
    //achievement_action39 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION39 = 201326631;
    //achievement_action39 end
    //achievement_action40 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION40 = 201326632;
    //achievement_action40 end
    //achievement_action41 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION41 = 201326633;
    //achievement_action41 end
    //achievement_action42 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION42 = 201326634;
    //achievement_action42 end
    //achievement_action43 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION43 = 201326635;
    //achievement_action43 end
    //achievement_action44 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION44 = 201326636;
    //achievement_action44 end
    //achievement_action45 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION45 = 201326637;
    //achievement_action45 end
    //achievement_action46 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION46 = 201326638;
    //achievement_action46 end
    //achievement_action47 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION47 = 201326639;
    //achievement_action47 end
    //achievement_action48 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION48 = 201326640;
    //achievement_action48 end
    //achievement_action49 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION49 = 201326641;
    //achievement_action49 end
    //achievement_action50 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION50 = 201326642;
    //achievement_action50 end
    //achievement_action51 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION51 = 201326643;
    //achievement_action51 end
    //achievement_action52 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION52 = 201326644;
    //achievement_action52 end
    //achievement_action53 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION53 = 201326645;
    //achievement_action53 end
    //achievement_action54 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION54 = 201326646;
    //achievement_action54 end
    //achievement_action55 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION55 = 201326647;
    //achievement_action55 end
    //achievement_action56 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION56 = 201326648;
    //achievement_action56 end
    //achievement_action57 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION57 = 201326649;
    //achievement_action57 end
    //achievement_action58 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION58 = 201326650;
    //achievement_action58 end
    //achievement_action59 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION59 = 201326651;
    //achievement_action59 end
    //achievement_action60 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION60 = 201326652;
    //achievement_action60 end
    //achievement_action61 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION61 = 201326653;
    //achievement_action61 end
    //achievement_action62 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION62 = 201326654;
    //achievement_action62 end
    //achievement_action63 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION63 = 201326655;
    //achievement_action63 end
    //achievement_action64 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION64 = 201326656;
    //achievement_action64 end
    //achievement_action65 start
    public final static int ACTION_ID_ACHIEVEMENT_ACTION65 = 201326657;
    //achievement_action65 end
    public final static int ACTION_ID_ZHUJUE_ACTION_ID_LEFT = 201326592;
    /**
     * Here LEFT is offset 0, MOVE 1 and RIGHT 2. hero01 instead has MOVE at 1, LEFT at 2 and RIGHT
     * at 3.
     */
    public final static int ACTION_ID_ZHUJUE_ACTION_ID_MOVE = 201326593;
    public final static int ACTION_ID_ZHUJUE_ACTION_ID_RIGHT = 201326594;
    //money_action0 start
    public final static int ACTION_ID_MONEY_ACTION0 = 201326592;
    //money_action0 end
    //enemy_bullet_action0 start
    public final static int ACTION_ID_ENEMY_BULLET_ACTION0 = 201326592;
    //enemy_bullet_action0 end
    //liaoji_action0 start
    public final static int ACTION_ID_LIAOJI_ACTION0 = 201326592;
    //liaoji_action0 end
    //enemyexplosive_0_action0 start
    public final static int ACTION_ID_ENEMYEXPLOSIVE_0_ACTION0 = 201326592;
    //enemyexplosive_0_action0 end

    /**
     * 动画模块所有分组模块
     **/
    public final static int MODULE_ID_LOGO_NIMIZI_LOGO = 167772160;
    /**
     * These are offsets 0 and 1 within the logo animation. The same numbers serve as
     * MODULE_ID_MAIN_MENU_FOG and MODULE_ID_ALWAYS_NUMBER in other animations.
     */
    public final static int MODULE_ID_LOGO_TELECOM_LOGO = 167772161;
    //main_menu_main_menu_fog start
    public final static int MODULE_ID_MAIN_MENU_FOG = 167772160;
    //main_menu_main_menu_fog end
    public final static int MODULE_ID_ALWAYS_NUMBER = 167772161;
    //main_menu_main_menu_title003 start
    public final static int MODULE_ID_MAIN_MENU_TITLE003 = 167772162;
    //main_menu_main_menu_title003 end
    public final static int MODULE_ID_ALWAYS_ACMNUMBER = 167772165;
    //achievement_move_bar start
    public final static int MODULE_ID_ACHIEVEMENT_MOVE_BAR = 167772162;
    //achievement_move_bar end
    //achievement_button_1 start
    public final static int MODULE_ID_ACHIEVEMENT_BUTTON_1 = 167772163;
    //achievement_button_1 end
    //achievement_button_2 start
    public final static int MODULE_ID_ACHIEVEMENT_BUTTON_2 = 167772164;
    //achievement_button_2 end
    //achievement_exp_bar start
    public final static int MODULE_ID_ACHIEVEMENT_EXP_BAR = 167772168;
    //achievement_exp_bar end
    //achievement_finish start
    public final static int MODULE_ID_ACHIEVEMENT_FINISH = 167772167;
    //achievement_finish end
    //achievement_star_1 start
    public final static int MODULE_ID_ACHIEVEMENT_STAR_1 = 167772166;
    //achievement_star_1 end
    //main_menu_main_menu_button_301 start
    public final static int MODULE_ID_MAIN_MENU_BUTTON301 = 167772167;
    //main_menu_main_menu_button_301 end
    //main_menu_main_menu_button_302 start
    public final static int MODULE_ID_MAIN_MENU_BUTTON302 = 167772168;
    //main_menu_main_menu_button_302 end
    //main_menu_main_menu_button_401 start
    public final static int MODULE_ID_MAIN_MENU_BUTTON401 = 167772169;
    //main_menu_main_menu_button_401 end
    //main_menu_main_menu_button_402 start
    public final static int MODULE_ID_MAIN_MENU_BUTTON402 = 167772170;
    //main_menu_main_menu_button_402 end
    //achievement_die_1 start
    public final static int MODULE_ID_ACHIEVEMENT_DIE_1 = 167772170;
    //achievement_die_1 end
    public final static int MODULE_ID_ACHIEVEMENT_RAISED_UP_CUNGE = 167772171;
    /**
     * RAISED_UP is offset 12 and RAISED_UP_CUNGE offset 11. The value 167772172 here is also
     * MODULE_ID_MAIN_MENU_BACK0 in the main menu animation.
     */
    public final static int MODULE_ID_ACHIEVEMENT_RAISED_UP = 167772172;
    //achievement_shoping_1000 start
    public final static int MODULE_ID_ACHIEVEMENT_SHOPING_1000 = 167772173;
    //achievement_shoping_1000 end
    //achievement_first_buy_money start
    public final static int MODULE_ID_ACHIEVEMENT_FIRST_BUY_MONEY = 167772174;
    //achievement_first_buy_money end
    //achievement_kill_enemy_all start
    public final static int MODULE_ID_ACHIEVEMENT_KILL_ENEMY_ALL = 167772175;
    //achievement_kill_enemy_all end
    //achievement_one_level_bomb_5 start
    public final static int MODULE_ID_ACHIEVEMENT_ONE_LEVEL_BOMB_5 = 167772176;
    //achievement_one_level_bomb_5 end
    //achievement_nobomb_last_3_level start
    public final static int MODULE_ID_ACHIEVEMENT_NOBOMB_LAST_3_LEVEL = 167772177;
    //achievement_nobomb_last_3_level end
    //achievement_nobomb_front_3_level start
    public final static int MODULE_ID_ACHIEVEMENT_NOBOMB_FRONT_3_LEVEL = 167772178;
    //achievement_nobomb_front_3_level end
    //main_menu_main_menu_button_91 start
    public final static int MODULE_ID_MAIN_MENU_91 = 167772179;
    //main_menu_main_menu_button_91 end
    //achievement_collode_enemy_200 start
    public final static int MODULE_ID_ACHIEVEMENT_COLLODE_ENEMY_200 = 167772179;
    //achievement_collode_enemy_200 end
    //achievement_collode_enemy_100 start
    public final static int MODULE_ID_ACHIEVEMENT_COLLODE_ENEMY_100 = 167772180;
    //achievement_collode_enemy_100 end
    //achievement_collode_enemy_50 start
    public final static int MODULE_ID_ACHIEVEMENT_COLLODE_ENEMY_50 = 167772181;
    //achievement_collode_enemy_50 end
    //achievement_kill_boss_time_30 start
    public final static int MODULE_ID_ACHIEVEMENT_KILL_BOSS_TIME_30 = 167772182;
    //achievement_kill_boss_time_30 end
    //achievement_kill_boss_time_60 start
    public final static int MODULE_ID_ACHIEVEMENT_KILL_BOSS_TIME_60 = 167772183;
    //achievement_kill_boss_time_60 end
    //achievement_kill_boss_time_120 start
    public final static int MODULE_ID_ACHIEVEMENT_KILL_BOSS_TIME_120 = 167772184;
    //achievement_kill_boss_time_120 end
    //achievement_playlevel_3_no_die start
    public final static int MODULE_ID_ACHIEVEMENT_PLAYLEVEL_3_NO_DIE = 167772185;
    //achievement_playlevel_3_no_die end
    //achievement_kill_enemy_2000 start
    public final static int MODULE_ID_ACHIEVEMENT_KILL_ENEMY_2000 = 167772186;
    //achievement_kill_enemy_2000 end
    //achievement_kill_enemy_1000 start
    public final static int MODULE_ID_ACHIEVEMENT_KILL_ENEMY_1000 = 167772187;
    //achievement_kill_enemy_1000 end
    //achievement_kill_enemy_500 start
    public final static int MODULE_ID_ACHIEVEMENT_KILL_ENEMY_500 = 167772188;
    //achievement_kill_enemy_500 end
    //achievement_kill_enemy_100 start
    public final static int MODULE_ID_ACHIEVEMENT_KILL_ENEMY_100 = 167772189;
    //achievement_kill_enemy_100 end
    //achievement_kill_enemy_1 start
    public final static int MODULE_ID_ACHIEVEMENT_KILL_ENEMY_1 = 167772190;
    //achievement_kill_enemy_1 end
    //achievement_everyday_game start
    public final static int MODULE_ID_ACHIEVEMENT_EVERYDAY_GAME = 167772191;
    //achievement_everyday_game end
    //main_menu_main_menu_button_101 start
    public final static int MODULE_ID_MAIN_MENU_BUTTON101 = 167772163;
    //main_menu_main_menu_button_101 end
    //main_menu_main_menu_title001 start
    public final static int MODULE_ID_MAIN_MENU_TITLE001 = 167772161;
    //main_menu_main_menu_title001 end
    //main_menu_main_menu_button_102 start
    public final static int MODULE_ID_MAIN_MENU_BUTTON102 = 167772164;
    //main_menu_main_menu_button_102 end
    //main_menu_main_menu_title005 start
    public final static int MODULE_ID_MAIN_MENU_TITLE005 = 167772171;
    //main_menu_main_menu_title005 end
    //main_menu_main_menu_button_201 start
    public final static int MODULE_ID_MAIN_MENU_BUTTON201 = 167772165;
    //main_menu_main_menu_button_201 end
    //main_menu_main_menu_button_202 start
    public final static int MODULE_ID_MAIN_MENU_BUTTON202 = 167772166;
    //main_menu_main_menu_button_202 end
    //main_menu_main_menu_button_203 start
    public final static int MODULE_ID_MAIN_MENU_BUTTON203 = 167772177;
    //main_menu_main_menu_button_203 end
    //main_menu_main_menu_button_204 start
    public final static int MODULE_ID_MAIN_MENU_BUTTON204 = 167772178;
    //main_menu_main_menu_button_204 end
    public final static int MODULE_ID_STORE_BUY_DIALOG = 167772160;
    //store_number start
    public final static int MODULE_ID_STORE_IMAGE_NUMBER = 167772180;
    //store_number end
    //main_menu_main_menu_back0 start
    public final static int MODULE_ID_MAIN_MENU_BACK0 = 167772172;
    //main_menu_main_menu_back0 end
    //main_menu_main_menu_back1 start
    public final static int MODULE_ID_MAIN_MENU_BACK1 = 167772173;
    //main_menu_main_menu_back1 end
    //main_menu_main_menu_exit01 start
    public final static int MODULE_ID_MAIN_MENU_EXIT01 = 167772174;
    //main_menu_main_menu_exit01 end
    //main_menu_main_menu_text start
    public final static int MODULE_ID_MAIN_MENU_TEXT = 167772175;
    //main_menu_main_menu_text end
    //main_menu_main_menu_abouttext start
    public final static int MODULE_ID_MAIN_MENU_ABOUTTEXT = 167772176;
    //main_menu_main_menu_abouttext end
    //always_box start
    public final static int MODULE_ID_ALWAYS_BOX = 167772160;
    //always_box end
    //always_loading01 start
    public final static int MODULE_ID_ALWAYS_LOADING01 = 167772162;
    //always_loading01 end
    //always_loading02 start
    public final static int MODULE_ID_ALWAYS_LOADING02 = 167772163;
    //always_loading02 end
    //always_loading03 start
    public final static int MODULE_ID_ALWAYS_LOADING03 = 167772164;
    //always_loading03 end
    //main_menu_main_menu_everydaylogin start
    public final static int MODULE_ID_MAIN_MENU_EVERYDAYLOGIN = 167772181;
    //main_menu_main_menu_everydaylogin end
    //main_menu_main_menu_moregame start
    public final static int MODULE_ID_MAIN_MENU_MOREGAME = 167772180;
    //main_menu_main_menu_moregame end
    //achievement_back start
    public final static int MODULE_ID_ACHIEVEMENT_BACK = 167772160;
    //achievement_back end
    public final static int MODULE_ID_IN_GAME_MENU_SUSPEND0 = 167772174;
    /**
     * The in-game menu modules reuse numbers that appear elsewhere. For example, 167772174 is also
     * MODULE_ID_MAIN_MENU_EXIT01 and MODULE_ID_STORE_BUY_100_GOLD. They must be resolved against
     * the in-game menu animation.
     */
    public final static int MODULE_ID_IN_GAME_MENU_SUSPEND1 = 167772175;
    public final static int MODULE_ID_IN_GAME_MENU_THROUGHLEVEL = 167772176;
    public final static int MODULE_ID_IN_GAME_MENU_TOTAL = 167772177;
    public final static int MODULE_ID_IN_GAME_MENU_HPWORD = 167772178;
    public final static int MODULE_ID_IN_GAME_MENU_MIST = 167772179;
    //main_menu_in_game_menu_chakanxia start
    public final static int MODULE_ID_IN_GAME_MENU_CHAKANXIA = 167772196;
    //main_menu_in_game_menu_chakanxia end
    //main_menu_in_game_menu_chakanliang start
    public final static int MODULE_ID_IN_GAME_MENU_CHAKANLIANG = 167772197;
    //main_menu_in_game_menu_chakanliang end
    public final static int MODULE_ID_IN_GAME_MENU_GAMEMENUBACKGROUND = 167772184;
    /**
     * In this animation each button's lit form is its normal value plus one (180 and 181, 182 and
     * 183). The store animation below uses the opposite pattern.
     */
    public final static int MODULE_ID_IN_GAME_MENU_ACHIEVEMENT_BUTTON = 167772180;

    public final static int MODULE_ID_IN_GAME_MENU_ACHIEVEMENT_LIGHT_BUTTON = 167772181;
    public final static int MODULE_ID_IN_GAME_MENU_CONTINUE_BUTTON = 167772182;
    public final static int MODULE_ID_IN_GAME_MENU_CONTINUE_LIGHT_BUTTON = 167772183;
    /**
     * The main menu button starts at offset 25 (167772185) because offset 24 is taken by
     * GAMEMENUBACKGROUND. The pairs continue on from there: main menu at 25 and 26, reappear at 27
     * and 28, sound effect at 29 and 30, music at 31 and 32, store at 33 and 34.
     */
    public final static int MODULE_ID_IN_GAME_MENU_MAIN_MENU_BUTTON = 167772185;
    public final static int MODULE_ID_IN_GAME_MENU_MAIN_MENU_LIGHT_BUTTON = 167772186;
    public final static int MODULE_ID_IN_GAME_MENU_REAPPEAR_BUTTON = 167772187;
    public final static int MODULE_ID_IN_GAME_MENU_REAPPEAR_LIGHT_BUTTON = 167772188;
    public final static int MODULE_ID_IN_GAME_MENU_SOUND_EFFECT_BUTTON = 167772189;
    public final static int MODULE_ID_IN_GAME_MENU_SOUND_EFFECT_LIGHT_BUTTON = 167772190;
    public final static int MODULE_ID_IN_GAME_MENU_SOUND_MUSIC_BUTTON = 167772191;
    public final static int MODULE_ID_IN_GAME_MENU_SOUND_MUSIC_LIGHT_BUTTON = 167772192;
    public final static int MODULE_ID_IN_GAME_MENU_STORE_BUTTON = 167772193;
    public final static int MODULE_ID_IN_GAME_MENU_STORE_LIGHT_BUTTON = 167772194;
    public final static int MODULE_ID_IN_GAME_MENU_WARN = 167772195;
    /**
     * The HUD pieces fill offsets 0 to 13. FRAME is 4, sitting between COPPER at 3 and GOLD at 5,
     * and LIFE (7) comes after HP (6).
     */
    public final static int MODULE_ID_IN_GAME_MENU_FRAME = 167772164;
    public final static int MODULE_ID_IN_GAME_MENU_BOMB0 = 167772160;
    public final static int MODULE_ID_IN_GAME_MENU_BOMB1 = 167772161;
    public final static int MODULE_ID_IN_GAME_MENU_BOMBICON = 167772162;
    public final static int MODULE_ID_IN_GAME_MENU_COPPER = 167772163;
    public final static int MODULE_ID_IN_GAME_MENU_GOLD = 167772165;
    public final static int MODULE_ID_IN_GAME_MENU_LIFE = 167772167;
    public final static int MODULE_ID_IN_GAME_MENU_HP = 167772166;
    public final static int MODULE_ID_IN_GAME_MENU_MAINMENU = 167772168;
    public final static int MODULE_ID_IN_GAME_MENU_NEXTLEVEL = 167772169;
    public final static int MODULE_ID_IN_GAME_MENU_REAPPEAR = 167772170;
    public final static int MODULE_ID_IN_GAME_MENU_RIDE = 167772171;
    public final static int MODULE_ID_IN_GAME_MENU_SHOP = 167772172;
    public final static int MODULE_ID_IN_GAME_MENU_SILVER = 167772173;
    /**
     * In the store the lit form usually has the lower value, and the gap is not constant. For 100,
     * 350 and 600 gold it is 3 below (174 and 171, 175 and 172, 176 and 173). For 200 gold it is 1
     * below (182 and 181).
     */
    public final static int MODULE_ID_STORE_GOLD = 167772179;
    public final static int MODULE_ID_STORE_BUY_100_GOLD = 167772174;
    public final static int MODULE_ID_STORE_BUY_100_GOLD_LIGHT = 167772171;
    public final static int MODULE_ID_STORE_BUY_200_GOLD = 167772182;
    public final static int MODULE_ID_STORE_BUY_200_GOLD_LIGHT = 167772181;
    public final static int MODULE_ID_STORE_BUY_350_GOLD = 167772175;
    public final static int MODULE_ID_STORE_BUY_350_GOLD_LIGHT = 167772172;
    public final static int MODULE_ID_STORE_BUY_600_GOLD = 167772176;
    public final static int MODULE_ID_STORE_BUY_600_GOLD_LIGHT = 167772173;
    /**
     * For both the upgrade box and the buy box, the lit box is the normal value minus one (166 and
     * 165, 168 and 167).
     */
    public final static int MODULE_ID_STORE_UPGRADE_BOX = 167772166;
    public final static int MODULE_ID_STORE_UPGRADE_LIGHT_BOX = 167772165;
    public final static int MODULE_ID_STORE_BUY_BOX = 167772168;
    public final static int MODULE_ID_STORE_BUY_LIGHT_BOX = 167772167;
    public final static int MODULE_ID_STORE_BUY_VIP = 167772185;
    public final static int MODULE_ID_STORE_BUY_WEAPON_1 = 167772187;
    public final static int MODULE_ID_STORE_BUY_TYPE_BOX = 167772189;
    /**
     * GOLD_LOSS is offset 51 (167772211), which is out of step with its neighbours. It sits right
     * after UNLOCK_LOSS at offset 50.
     */
    public final static int MODULE_ID_STORE_BUY_GOLD_LOSS = 167772211;
    public final static int MODULE_ID_STORE_BUY_WARNING_BOX = 167772177;
    /**
     * The yes and no buttons follow the store pattern, with the lit value first: yes is 161 lit
     * and 162 normal, no is 163 lit and 164 normal.
     */
    public final static int MODULE_ID_STORE_YES_LIGHT_BUTTON = 167772161;
    public final static int MODULE_ID_STORE_YES_BUTTON = 167772162;
    public final static int MODULE_ID_STORE_NO_LIGHT_BUTTON = 167772163;
    public final static int MODULE_ID_STORE_NO_BUTTON = 167772164;
    public final static int MODULE_ID_STORE_UP_SPEED = 167772184;
    public final static int MODULE_ID_STORE_UP_FRIEND = 167772186;
    public final static int MODULE_ID_STORE_UP_HP = 167772188;
    /**
     * For both reborn buttons the lit value is the normal value minus 2 (194 and 192, 195 and
     * 193), because the two pairs are interleaved.
     */
    public final static int MODULE_ID_STORE_REBORN_BUTTON = 167772194;
    public final static int MODULE_ID_STORE_REBORN_LIGHT_BUTTON = 167772192;
    public final static int MODULE_ID_STORE_FULL_REBORN_BUTTON = 167772195;
    public final static int MODULE_ID_STORE_FULL_REBORN_LIGHT_BUTTON = 167772193;
    /**
     * The exit button and the OK button each keep their lit form at one below the normal value
     * (170 and 169, 191 and 190).
     */
    public final static int MODULE_ID_STORE_EXIT_BUTTON = 167772170;
    public final static int MODULE_ID_STORE_EXIT_LIGHT_BUTTON = 167772169;
    public final static int MODULE_ID_STORE_OK_BUTTON = 167772191;
    public final static int MODULE_ID_STORE_OK_LIGHT_BUTTON = 167772190;
    /**
     * The airplane reborn pair is offsets 47 and 46, placed after the gold labels rather than next
     * to the other reborn buttons.
     */
    public final static int MODULE_ID_STORE_AIRPLANE_REBORN_BUTTON = 167772207;
    public final static int MODULE_ID_STORE_AIRPLANE_REBORN_LIGHT_BUTTON = 167772206;
    public final static int MODULE_ID_STORE_BUY_HALF_OFF = 167772183;
    /**
     * Labels exist only for 100, 350 and 600 gold, at offsets 40 to 42. There is no matching label
     * for the 200 gold purchase.
     */
    public final static int MODULE_ID_STORE_100_GOLD = 167772200;
    public final static int MODULE_ID_STORE_350_GOLD = 167772201;
    public final static int MODULE_ID_STORE_600_GOLD = 167772202;
    public final static int MODULE_ID_STORE_UNLOCK_WORD = 167772199;
    public final static int MODULE_ID_STORE_SUCCESS_WORD = 167772197;
    public final static int MODULE_ID_STORE_GOLD_LESS_WORD = 167772196;
    public final static int MODULE_ID_STORE_BOMB_LESS_WORD = 167772198;
    public final static int MODULE_ID_STORE_BUY_GOLD_GOLD = 167772203;
    public final static int MODULE_ID_STORE_BUY_GOLD_SUCCESS = 167772204;
    public final static int MODULE_ID_STORE_UNLOCK_LEVEL_WORD = 167772205;
    public final static int MODULE_ID_STORE_IS_UNLOCK_LEVEL = 167772208;
    public final static int MODULE_ID_STORE_REBORN_LOSS = 167772209;
    public final static int MODULE_ID_STORE_UNLOCK_LOSS = 167772210;
    /**
     * Offsets 52 to 60 (167772212 to 167772220) run in declaration order and are the highest
     * module values in the store animation.
     */
    public final static int MODULE_ID_STORE_NET_WORK = 167772212;
    public final static int MODULE_ID_STORE_WAIT = 167772213;
    public final static int MODULE_ID_STORE_RETRY = 167772214;
    public final static int MODULE_ID_STORE_UNION = 167772215;
    public final static int MODULE_ID_STORE_EXPERIENCE = 167772216;
    public final static int MODULE_ID_STORE_RANK = 167772217;
    public final static int MODULE_ID_STORE_LOSE_WORD = 167772218;
    public final static int MODULE_ID_STORE_3GLOGO = 167772219;
    public final static int MODULE_ID_STORE_FULL = 167772220;
    /**
     * The store background is offset 18, between the warning box at 17 and store gold at 19.
     */
    public final static int MODULE_ID_STORE_STORE_BACKGROUND = 167772178;
    //world_menu_button_back1 start
    public final static int MODULE_ID_WORLD_MENU_BUTTON_BACK1 = 167772160;
    //world_menu_button_back1 end
    //world_menu_button_back2 start
    public final static int MODULE_ID_WORLD_MENU_BUTTON_BACK2 = 167772161;
    //world_menu_button_back2 end
    //world_menu_button_left_border start
    public final static int MODULE_ID_WORLD_MENU_BUTTON_LEFT_BORDER = 167772162;
    //world_menu_button_left_border end
    //world_menu_button_right_border start
    public final static int MODULE_ID_WORLD_MENU_BUTTON_RIGHT_BORDER = 167772163;
    //world_menu_button_right_border end
    //world_menu_button_shop1 start
    public final static int MODULE_ID_WORLD_MENU_BUTTON_SHOP1 = 167772164;
    //world_menu_button_shop1 end
    //world_menu_button_shop2 start
    public final static int MODULE_ID_WORLD_MENU_BUTTON_SHOP2 = 167772165;
    //world_menu_button_shop2 end
    //world_menu_down_border start
    public final static int MODULE_ID_WORLD_MENU_DOWN_BORDER = 167772166;
    //world_menu_down_border end
    //world_menu_up_border start
    public final static int MODULE_ID_WORLD_MENU_UP_BORDER = 167772168;
    //world_menu_up_border end
    //world_menu_scan start
    public final static int MODULE_ID_WORLD_MENU_SCAN = 167772167;
    //world_menu_scan end
    //world_menu_world start
    public final static int MODULE_ID_WORLD_MENU_WORLD = 167772169;
    //world_menu_world end
    //world_menu_world_bg start
    public final static int MODULE_ID_WORLD_MENU_WORLD_BG = 167772170;
    //world_menu_world_bg end
    //world_menu_hit start
    public final static int MODULE_ID_WORLD_MENU_HIT = 167772171;
    //world_menu_hit end
    //world_menu_level1 start
    public final static int MODULE_ID_WORLD_MENU_LEVEL1 = 167772172;
    //world_menu_level1 end
    //world_menu_level2 start
    public final static int MODULE_ID_WORLD_MENU_LEVEL2 = 167772173;
    //world_menu_level2 end
    //world_menu_level3 start
    public final static int MODULE_ID_WORLD_MENU_LEVEL3 = 167772174;
    //world_menu_level3 end
    //world_menu_level4 start
    public final static int MODULE_ID_WORLD_MENU_LEVEL4 = 167772175;
    //world_menu_level4 end
    //world_menu_level5 start
    public final static int MODULE_ID_WORLD_MENU_LEVEL5 = 167772176;
    //world_menu_level5 end
}
