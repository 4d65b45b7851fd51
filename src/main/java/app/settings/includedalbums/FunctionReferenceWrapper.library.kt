package app.settings.includedalbums

// Library internals that R8 merged into FunctionReferenceWrapper, taken out of it because they read the libraries'
// private members or classes that are not served; kept here, out of the build (README).

            }
            2 -> {
                val tableIds = p1 as Set<Int>
                val tracker = this.receiver as InvalidationTracker
                // The observer list is copied under the lock and broadcast outside it, so remote
                // calls never hold observerMapLock.
                val observers = tracker.observerMapLock.withLock { tracker.observerMap.values.toList() }
                for (wrapper in observers) {
                    val ids = wrapper.tableIds
                    // Table names of this observer that are among the invalidated ids
                    val invalidatedTables: Set<String> = when (ids.size) {
                        0 -> emptySet()
                        // A single-table observer reuses its prebuilt set instead of allocating a
                        // new one.
                        1 -> if (tableIds.contains(ids[0])) wrapper.singleTableSet else emptySet()
                        else -> buildSet {
                            ids.forEachIndexed { index, id ->
                                if (tableIds.contains(id)) {
                                    add(wrapper.tableNames[index])
                                }
                            }
                        }
                    }
                    if (invalidatedTables.isNotEmpty()) {
                        val client = wrapper.observer.client as MultiInstanceInvalidationClient
                        // A stopped client is skipped, and the loop goes on to the next observer.
                        if (client.stopped.get()) {
                            continue
                        }
                        // A null service sends nothing. A RemoteException is only logged, so the
                        // remaining observers are still processed.
                        try {
                            client.service?.broadcastInvalidation(client.clientId, invalidatedTables.toTypedArray())
                        } catch (e: RemoteException) {
                            Log.w("ROOM", "Cannot broadcast invalidation", e)
                        }
                    }
                }
