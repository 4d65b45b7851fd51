// Library internals that R8 merged into SchemaOpenDelegate; kept out of the build (README).
// Room's InvalidationTracker set-up, inlined; the compiled onOpen calls SpongeDatabase_Impl.initInvalidationTracker.
    override fun onOpen(connection: SQLiteConnection) {
        val tracker = database.getInvalidationTracker()
        val implementation = tracker.implementation
        val queryOnly = connection.prepare("PRAGMA query_only").use { statement ->
            statement.step()
            statement.readBoolean()
        }
        // A read-only connection cannot set up the modification log
        if (!queryOnly) {
            connection.execSQL("PRAGMA temp_store = MEMORY")
            connection.execSQL("PRAGMA recursive_triggers = 1")
            connection.execSQL("DROP TABLE IF EXISTS room_table_modification_log")
            if (implementation.useTempTable) {
                connection.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
            } else {
                connection.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)".replace("TEMP", ""))
            }
            val tableStates = implementation.observedTableStates
            tableStates.lock.withLock {
                tableStates.needsSync = true
            }
        }
        synchronized(tracker.multiInstanceLock) {
            val client = tracker.multiInstanceClient
            if (client != null) {
                client.start(checkNotNull(tracker.multiInstanceIntent))
            }
        }
    }

