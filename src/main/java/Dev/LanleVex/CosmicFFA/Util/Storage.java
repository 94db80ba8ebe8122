/*
 * Holds one named database in one of three forms: a single JDBC connection to an SQLite file in
 * the plugin folder, a single MySQL connection, or a Hikari pool for MySQL. Callers set the type,
 * and for MySQL or Hikari the credentials, before Connect. Disconnect, and Restart which
 * disconnects then connects, tear it down. The query helpers get a connection from GetConnection,
 * bind parameters by position, and pass the connection to Release, which closes only pooled ones.
 * Failures are logged through Utils.Debug and not thrown, and failures in Connect also disable the
 * plugin.
 */
package Dev.LanleVex.CosmicFFA.Util;

import Dev.LanleVex.CosmicFFA.Main;
import Dev.LanleVex.CosmicFFA.Utils;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import org.bukkit.Bukkit;

public class Storage {
    private HikariDataSource Hds;
    private Connection Con;
    private String Host;
    private String Database;
    private String Username;
    private String Password;
    /**
     * Used only if SetCredentials is never called; SetCredentials overwrites it.
     */
    private String Port = "3306";
    private String StorageName;
    private StorageType DataType;

    public static enum StorageType {
        SQLite, MySQL, HikariCP
    }

    public String GetStorageName() {
        return StorageName;
    }

    public StorageType GetStorageType() {
        return DataType;
    }

    public void SetStorageType(StorageType Type) {
        DataType = Type;
    }

    public boolean IsStorageType(StorageType Type) {
        if (DataType == Type) {
            return true;
        }
        return false;
    }

    public Storage(String Name) {
        StorageName = Name;
        // SQLite is the default; call SetStorageType before Connect to use another type.
        DataType = StorageType.SQLite;
    }

    /**
     * Only stores the values. Nothing is checked until Connect uses them.
     */
    public void SetCredentials(String Host, String Port, String Username, String Password, String Database) {
        try {
            this.Host = Host;
            this.Port = Port;
            this.Username = Username;
            this.Password = Password;
            this.Database = Database;
        } catch (Exception ex) {
            Utils.Debug("&cStorage User Credentials Error>> &f" + ex);
            Bukkit.getPluginManager().disablePlugin(Main.GetMain());
        }
    }

    public void Connect() {
        // Connect runs only when neither a connection nor a pool exists. Otherwise it logs and
        // disables the plugin, so Disconnect must come first, as Restart does.
        if (Con == null && Hds == null) {
            switch (DataType) {
                case SQLite:
                    // The file is named after StorageName with ".db" added, inside the plugin's
                    // data folder.
                    File Data = new File(Main.GetMain().getDataFolder(), StorageName + ".db");
                    if (!Data.exists()) {
                        try {
                            Data.createNewFile();
                        } catch (IOException ex) {
                            Utils.Debug("&cStorage&7: &e" + StorageName + " &cType&7: " + DataType + " &cDataFile Error &b>> &r" + ex);
                            Bukkit.getPluginManager().disablePlugin(Main.GetMain());
                        }
                    }
                    try {
                        // Loading the driver class by name fails with ClassNotFoundException if
                        // the driver is not on the classpath, which disables the plugin.
                        Class.forName("org.sqlite.JDBC");
                        try {
                            Con = DriverManager.getConnection("jdbc:sqlite:" + Data);
                            Utils.Debug("&aStorage&7: &e" + StorageName + " &aType&7: " + DataType + " &aConnected Successfully!");
                        } catch (SQLException ex) {
                            Utils.Debug("&cStorage&7: &e" + StorageName + " &cType&7: " + DataType + " &cConnect Error &b>> &r" + ex);
                            Bukkit.getPluginManager().disablePlugin(Main.GetMain());
                        }
                    } catch (ClassNotFoundException ex) {
                        Utils.Debug("&7" + DataType + " &cClass Error &b>> &r" + ex);
                        Bukkit.getPluginManager().disablePlugin(Main.GetMain());
                    }
                    break;
                case MySQL:
                    try {
                        Class.forName("com.mysql.jdbc.Driver");
                        try {
                            Con = DriverManager.getConnection("jdbc:mysql://" + Host + ":" + Port + "/" + Database + "?autoReconnect=true", Username, Password);
                            Utils.Debug("&aStorage&7: &e" + StorageName + " &aType&7: " + DataType + " &aConnected Successfully!");
                        } catch (SQLException ex) {
                            Utils.Debug("&cStorage&7: &e" + StorageName + " &cType&7: " + DataType + " &cConnect Error &b>> &r" + ex);
                            Bukkit.getPluginManager().disablePlugin(Main.GetMain());
                        }
                    } catch (ClassNotFoundException ex) {
                        Utils.Debug("&7" + DataType + " &cClass Error &b>> &r" + ex);
                        Bukkit.getPluginManager().disablePlugin(Main.GetMain());
                    }
                    break;
                case HikariCP:
                    try {
                        HikariConfig Hc = new HikariConfig();
                        Hc.setJdbcUrl("jdbc:mysql://" + Host + ":" + Port + "/" + Database);
                        Hc.setUsername(Username);
                        Hc.setPassword(Password);
                        // The pool keeps no idle connections, opens at most 30, and waits up to 30
                        // seconds for a free one.
                        Hc.setMinimumIdle(0);
                        Hc.setMaximumPoolSize(30);
                        Hc.setConnectionTimeout(30000L);
                        // The pool is built here, and any exception raised while building it is
                        // caught below and disables the plugin.
                        Hds = new HikariDataSource(Hc);
                        Utils.Debug("&aStorage&7: &e" + StorageName + " &aType&7: " + DataType + " &aConnected Successfully!");
                    } catch (Exception ex) {
                        Utils.Debug("&cStorage&7: &e" + StorageName + " &cType&7: " + DataType + " &cConnect Error &b>> &r" + ex);
                        Bukkit.getPluginManager().disablePlugin(Main.GetMain());
                    }
                    break;
            }
        } else {
            Utils.Debug("&cError Connection Not Null");
            Bukkit.getPluginManager().disablePlugin(Main.GetMain());
        }
    }

    public void Disconnect() {
        try {
            // Only the resource that matches the current DataType is closed, so DataType must not
            // change between Connect and Disconnect.
            if (DataType != StorageType.HikariCP) {
                if (Con != null && !Con.isClosed()) {
                    Con.close();
                }
                Con = null;
            } else {
                if (Hds != null && !Hds.isClosed()) {
                    Hds.close();
                }
                Hds = null;
            }
            // Logged even when nothing was open, since a null or already closed resource is simply
            // skipped.
            Utils.Debug("&aStorage&7: &e" + StorageName + " &aType&7: " + DataType + " &aDisconnected Successfully!");
        } catch (SQLException ex) {
            Utils.Debug("&cStorage&7: &e" + StorageName + " &cType&7: " + DataType + " &cDisconnect Error &b>> &r" + ex);
        }
    }

    public boolean IsConnected() {
        try {
            if (DataType != StorageType.HikariCP) {
                // An SQLException here is logged and reported as not connected.
                return Con != null && !Con.isClosed();
            } else {
                return Hds != null && !Hds.isClosed();
            }
        } catch (SQLException ex) {
            Utils.Debug("&cStorage&7: &e" + StorageName + " &cType&7: " + DataType + " &cCheck IsConnected Error &b>> &r" + ex);
        }
        return false;
    }

    /**
     * Call only after Connect. Non-Hikari types return the one shared connection. Hikari hands out
     * a new pooled connection on each call, which must be closed through Release. Null comes back
     * on an SQLException.
     */
    public Connection GetConnection() {
        try {
            if (DataType != StorageType.HikariCP) {
                return Con;
            }
            return Hds.getConnection();
        } catch (SQLException ex) {
            Utils.Debug("&cError GetConnection Exception>> &f" + ex);
        }
        return null;
    }

    public void Restart() {
        Disconnect();
        Connect();
    }

    @Deprecated
    public void ExecuteUpdate(String Query) {
        Connection Conn = GetConnection();
        try (Statement St = Conn.createStatement()) {
            St.executeUpdate(Query);
        } catch (SQLException ex) {
            Utils.Debug("&cStorage&7: &e" + StorageName + " &cType&7: " + DataType + " &cExecuteUpdate Error &b>> &r" + ex);
        } finally {
            Release(Conn);
        }
    }

    @Deprecated
    public ResultSet ExecuteQuery(String Query) {
        // Passes an empty parameter array, so the query runs as a prepared statement with no
        // parameters.
        return ExecuteQuery(Query, new Object[0]);
    }

    public void ExecuteUpdate(String Query, Object... Objects) {
        // With Hikari this is a pooled connection, given back by Release.
        Connection Conn = GetConnection();
        try (PreparedStatement Ps = Conn.prepareStatement(Query)) {
            // JDBC parameter indexes start at 1. For example, SetValue binds Value to index 1 and
            // the UUID string to index 2.
            int Count = 1;
            for (Object Obj : Objects) {
                Ps.setObject(Count, Obj);
                Count++;
            }
            // execute() accepts any kind of statement, and its result is ignored.
            Ps.execute();
        } catch (SQLException ex) {
            Utils.Debug("&cStorage&7: &e" + StorageName + " &cType&7: " + DataType + " &cExecuteUpdate Error &b>> &r" + ex);
        } finally {
            Release(Conn);
        }
    }

    public ResultSet ExecuteQuery(String Query, Object... Objects) {
        Connection Conn = GetConnection();
        try (PreparedStatement Ps = Conn.prepareStatement(Query)) {
            int Count = 1;
            for (Object Obj : Objects) {
                Ps.setObject(Count, Obj);
                Count++;
            }
            // Closing the statement, or giving a pooled connection back, closes its results, so
            // the rows are copied first.
            CachedRowSet Rows = RowSetProvider.newFactory().createCachedRowSet();
            Rows.populate(Ps.executeQuery());
            return Rows;
        } catch (SQLException ex) {
            Utils.Debug("&cStorage&7: &e" + StorageName + " &cType&7: " + DataType + " &cExecuteQuery Error &b>> &r" + ex);
        } finally {
            Release(Conn);
        }
        // Null is returned on an SQL error, so callers must check it, as GetValue does.
        return null;
    }

    /**
     * Gives a pooled connection back to the Hikari pool; the one shared connection stays open.
     */
    private void Release(Connection Conn) {
        try {
            if (IsStorageType(StorageType.HikariCP) && Conn != null) {
                Conn.close();
            }
        } catch (SQLException ex) {
            Utils.Debug("&cStorage&7: &e" + StorageName + " &cType&7: " + DataType + " &cRelease Error &b>> &r" + ex);
        }
    }

    public Object GetValue(UUID Uuid, String Table, String Section) {
        try {
            Object Value = null;
            // Table is pasted into the SQL and only the UUID is bound, so Table must come from
            // code. If the query fails Rs is null and the value too.
            ResultSet Rs = ExecuteQuery("SELECT * FROM " + Table + " WHERE Uuid = ?;", Uuid.toString());
            // Only the first matching row is read, and Section is used as the column label.
            if (Rs != null && Rs.next()) {
                Value = Rs.getObject(Section);
            }
            return Value;
        } catch (SQLException ex) {
            Utils.Debug("&cStorage&7: &e" + StorageName + " &cType&7: " + DataType + " &cGetObject Error &b>> &r" + ex);
        }
        return null;
    }

    public void SetValue(UUID Uuid, String Table, String Section, Object Value) {
        try {
            // Table and Section are pasted into the SQL, and only Value and the UUID are bound. A
            // UUID with no row matches nothing, so no row changes and no error is raised.
            ExecuteUpdate("UPDATE " + Table + " SET " + Section + " = ? WHERE Uuid = ?;", Value, Uuid.toString());
        } catch (Exception ex) {
            Utils.Debug("&cStorage&7: &e" + StorageName + " &cType&7: " + DataType + " &cSetObject Error &b>> &r" + ex);
        }
    }
}
