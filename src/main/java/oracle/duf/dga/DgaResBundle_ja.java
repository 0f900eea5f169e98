package oracle.duf.dga;

import java.util.ListResourceBundle;

/**
 * Japanese bundle picked by ResourceBundle.getBundle for a Japanese locale, because of the "_ja"
 * suffix on the base name. Only the pairs from getContents are looked up through the bundle. The
 * *_TASK constants are English compile-time constants that callers copy in at compile time, so
 * changing them needs those callers recompiled, and they are not translated here.
 */
public class DgaResBundle_ja extends ListResourceBundle
{
 /**
  ** Dumping farm configuration
  **/
  public final static String DUMP_CONFIG_TASK               = "Dumping farm configuration";

 /**
  ** Verifying farm configuration
  **/
  public final static String VERIFY_CONFIG_TASK             = "Verifying farm configuration";

 /**
  ** Creating a standby template
  **/
  public final static String CREATE_TEMPLATE_TASK           = "Creating a standby template";

 /**
  ** Deleting a physical standby database
  **/
  public final static String DELETE_PHYSICAL_STANDBY_TASK       = "Deleting a physical standby database";

 /**
  ** Creating physical standby database - prepare phase
  **/
  public final static String CREATE_PHYSICAL_STANDBY_PREPARE_TASK    = "Creating physical standby database - prepare phase";

 /**
  ** Creating physical standby database - copy phase
  **/
  public final static String CREATE_PHYSICAL_STANDBY_COPY_TASK       = "Creating physical standby database - copy phase";

 /**
  ** Creating physical standby database - finish phase
  **/
  public final static String CREATE_PHYSICAL_STANDBY_FINISH_TASK     = "Creating physical standby database - finish phase";

 /**
  ** Creating logical standby database - prepare phase
  **/
  public final static String CREATE_LOGICAL_STANDBY_PREPARE_TASK      = "Creating logical standby database - prepare phase";

 /**
  ** Creating logical standby database - copy phase
  **/
  public final static String CREATE_LOGICAL_STANDBY_COPY_TASK         = "Creating logical standby database - copy phase";

 /**
  ** Creating logical standby database - finish phase
  **/
  public final static String CREATE_LOGICAL_STANDBY_FINISH_TASK       = "Creating logical standby database - finish phase";

 /**
  ** Failing over standby database
  **/
  public final static String FAILOVER_PHYSICAL_STANDBY_TASK      = "Failing over standby database";

 /**
  ** Switching over standby database
  **/
  public final static String SWITCHOVER_PHYSICAL_STANDBY_TASK      = "Switching over standby database";

  /**
   * Keys are numeric strings: "0" is success, 100xx are progress steps, and 12xxx and 13xxx are
   * errors. Errors 13000 to 13011 follow progress steps 10000 to 10011 one for one, and 13015 to
   * 13017 follow 10015 to 10017. Keep that pairing when adding a step. Numbers are skipped in
   * places, for example 10026 to 10030. A key not found here goes to the parent bundle if there is
   * one; otherwise getString throws MissingResourceException. Each key must be unique and neither
   * key nor value may be null. Values are MessageFormat patterns, so {0} and {1} are arguments. A
   * single quote would start quoted text, which is why the quoting here uses 「」 and \". Message
   * 12001 ends with a line break that callers get as part of the text.
   */
  static final Object[][] resources =
  {
      {"0","正常に完了しました。"},
      {"10000","フィジカル・スタンバイを作成: 準備 - 初期化。"},
      {"10001","フィジカル・スタンバイを作成: 準備 - スタンバイを確認。"},
      {"10002","フィジカル・スタンバイを作成: 準備 - プライマリの処理中。"},
      {"10003","フィジカル・スタンバイを作成: 準備 - スタンバイの処理中。"},
      {"10004","フィジカル・スタンバイを作成: 準備 - SQL*Net構成。"},
      {"10005","フィジカル・スタンバイを作成: コピー - 初期化。"},
      {"10006","フィジカル・スタンバイを作成: コピー - スタンバイを検証。"},
      {"10007","フィジカル・スタンバイを作成: コピー - ファイル・コピー。"},
      {"10008","フィジカル・スタンバイを作成: 終了 - 初期化。"},
      {"10009","フィジカル・スタンバイを作成: 終了 - プライマリを準備。"},
      {"10010","フィジカル・スタンバイを作成: 終了 - プライマリを構成。"},
      {"10011","フィジカル・スタンバイを作成: 終了 - スタンバイを構成。"},
      {"10012","フィジカル・スタンバイを作成するための準備タスクが正常に完了しました。"},
      {"10013","フィジカル・スタンバイを作成するためのコピー・タスクが正常に完了しました。"},
      {"10014","フィジカル・スタンバイを作成するための終了タスクが正常に完了しました。"},
      {"10015","フィジカル・スタンバイ作成の取消し開始: 準備。"},
      {"10016","フィジカル・スタンバイ作成の取消し開始: コピー。"},
      {"10017","フィジカル・スタンバイ作成の取消し開始: 終了。"},
      {"10018","フィジカル・スタンバイ作成の取消し完了: 準備。"},
      {"10019","フィジカル・スタンバイ作成の取消し完了: コピー。"},
      {"10020","フィジカル・スタンバイ作成の取消し完了: 終了。"},
      {"10021","テンプレートを作成 - 初期化。"},
      {"10022","テンプレートを作成 - プライマリの処理中。"},
      {"10023","テンプレートを作成 - スタンバイの処理中。"},
      {"10024","テンプレートを作成 - 終了。"},
      {"10025","指定した操作用のテンプレートを作成します。"},
      {"10031","スイッチオーバー - 初期化。"},
      {"10032","スイッチオーバー - プライマリの準備中。"},
      {"10033","スイッチオーバー - スタンバイの準備中。"},
      {"10034","スイッチオーバー - プライマリの処理中。"},
      {"10035","スイッチオーバー - スタンバイの処理中。"},
      {"10036","スイッチオーバー - プライマリの終了中。"},
      {"10037","スイッチオーバー - スタンバイの終了中。"},
      {"10038","プライマリ・データベースはスイッチオーバーの準備ができています。"},
      {"10039","データベースからスイッチオーバー・ステータスを取得しています。"},
      {"10040","プライマリ・データベースでスタンバイREDOログを作成しています。"},
      {"10041","スイッチオーバー・ステータスが「{0}」のため、プライマリ・データベースをリサイクルしています。"},
      {"10042","スタンバイ・データベースをプライマリ・ロールにスイッチオーバーしています。"},
      {"10043","プライマリ・データベースをスタンバイ・ロールにスイッチオーバーしています。"},
      {"10044","スイッチオーバー・ステータスが「TO STANDBY」になるのを待機しています。現在は「{0}」です。"},
      {"10050","データベース\"{0}\"がARCHIVELOGモードであることを確認中です。"},
      {"10051","スタンバイ・データベースのパラメータ・ファイル\"{0}\"を作成中です。"},
      {"10052","スタンバイ・データベースの制御ファイル\"{0}\"を作成中です。"},
      {"10053","スタンバイ・データベース・インスタンス\"{0}\"を作成中です。"},
      {"10054","スタンバイ・データベース・インスタンス\"{0}\"を削除中です。"},
      {"10055","データファイルのプライマリ・データベースを問い合せています。"},
      {"10056","スタンバイ・ホストのデータファイルの位置を検証中です。"},
      {"10061","フィジカル・スタンバイ・データベースをフェイルオーバー - 初期化。"},
      {"10062","フィジカル・スタンバイ・データベースをフェイルオーバー - スタンバイ・データベースをアクティブ化。"},
      {"10063","フィジカル・スタンバイ・データベースをフェイルオーバー - 新しいプライマリ・データベースが起動されます。"},
      {"10101","インフラストラクチャ・スタンバイ・データベースを再起動しています。"},
      {"10102","インフラストラクチャ・スタンバイ・データベースを起動しています。"},
      {"10103","新しいプライマリ・データベースの資格証明をロードしています。"},
      {"10104","プライマリ・データベースの資格証明をロードしています。"},
      {"10105","スタンバイ・データベースの資格証明をロードしています。"},
      {"10106","スタンバイ・データベースで一時表領域を作成しています。"},
      {"10107","スタンバイ・サーバーの一時表領域情報を保存しています。"},
      {"10108","ジョブ・キュー・スケジューラを停止しています。"},
      {"10109","拡張キュー時間マネージャを停止しています。"},
      {"10110","旧プライマリ・データベースを停止しています。"},
      {"10111","旧プライマリ・データベースを新規スタンバイとして起動しています。"},
      {"10112","新規プライマリ・データベースを停止しています。"},
      {"10113","新規プライマリ・データベースを起動しています。"},
      {"10114","スタンバイ・データベースで管理リカバリを起動しています。"},
      {"10115","スタンバイ・データベースで管理リカバリを終了しています。"},
      {"10116","新規スタンバイ・データベースでアーカイブの宛先を延期しています。"},
      {"10117","新規スタンバイ・データベースで管理リカバリを有効化しています。"},
      {"10118","新規プライマリ・データベースでアーカイブの宛先を有効化しています。"},
      {"10119","新規プライマリ・データベースでログ・アーカイブを開始しています。"},
      {"12001","DGAテンプレートの作成中に発生したエラー\n"},
      {"12500","スタンバイ・データベース・インスタンス\"{0}\"は、すでにホスト\"{1}\"に存在しています。"},
      {"13000","フィジカル・スタンバイの作成中に発生したエラー: 準備-初期化。"},
      {"13001","フィジカル・スタンバイの作成中に発生したエラー: 準備-スタンバイの確認。"},
      {"13002","フィジカル・スタンバイの作成中に発生したエラー: 準備-プライマリの処理中。"},
      {"13003","フィジカル・スタンバイの作成中に発生したエラー: 準備-スタンバイの処理中。"},
      {"13004","フィジカル・スタンバイの作成中に発生したエラー: 準備-SQL*Net構成。"},
      {"13005","フィジカル・スタンバイの作成中に発生したエラー: コピー-初期化。"},
      {"13006","フィジカル・スタンバイの作成中に発生したエラー: コピー-スタンバイの検証。"},
      {"13007","フィジカル・スタンバイの作成中に発生したエラー: コピー-ファイル・コピー。"},
      {"13008","フィジカル・スタンバイの作成中に発生したエラー: 終了-初期化。"},
      {"13009","フィジカル・スタンバイの作成中に発生したエラー: 終了-プライマリの準備。"},
      {"13010","フィジカル・スタンバイの作成中に発生したエラー: 終了-プライマリの構成。"},
      {"13011","フィジカル・スタンバイの作成中に発生したエラー: 終了-スタンバイの構成。"},
      {"13015","フィジカル・スタンバイ作成の取消し時に発生したエラー: 準備。"},
      {"13016","フィジカル・スタンバイ作成の取消し時に発生したエラー: コピー。"},
      {"13017","フィジカル・スタンバイ作成の取消し時に発生したエラー: 終了。"},
      {"13020","テンプレートの作成中に発生したエラー: 初期化。"},
      {"13021","テンプレートの作成中に発生したエラー: プライマリの処理中。"},
      {"13022","テンプレートの作成中に発生したエラー: スタンバイの処理中。"},
      {"13023","テンプレートの作成中に発生したエラー: 終了。"},
      {"13051","フィジカル・スタンバイのスイッチオーバー実行中に発生したエラー。"},
      {"13052","プライマリ・データベースは、スイッチオーバーの実行に適した状態ではありません。状態は\"{0}\"です"},
      {"13053","スタンバイ・データベースは、スイッチオーバーの実行に適した状態ではありません。状態は\"{0}\"です"},
      {"13054","データベース・ロールのプライマリからスタンバイへの切り替え中にエラーが発生しました。"},
      {"13055","データベース・ロールのスタンバイからプライマリへの切り替え中にエラーが発生しました。"},
      {"13061","フィジカル・スタンバイ・データベースをフェイルオーバー中に発生したエラー。"}
  };

  /**
   ** Returns an array, where each item itself is an array with
   ** two elements: The first element of the pair is the key
   ** and the second is the value, i.e. the message itself.
   ** <p>
   ** Place holders for arguments are <code>{0}</code>,
   ** <code>{1}</code> and so on; they are substituted by the
   ** arguments passed to <code>MessageFormat.format()</code>.
   **
   ** @return                    a two dimensional array where each
   **                            element in the first dimension has two
   **                            elements itself.
   **                            The first element (<code>index [,0]</code>)
   **                            is the message key and the 2nd
   **                            element (<code>index [,1]</code>) is the
   **                            message itself.
   */
  public Object[][] getContents() {
    // Returns the shared static array itself. A caller that changes an entry changes it for every
    // instance of this bundle.
    return resources;
  }
}
