// Stand-in for a MongoDB server: mongo-java-server's in-memory backend on a loopback port (27017, or the first argument).
package mongod

import de.bwaldvogel.mongo.MongoServer
import de.bwaldvogel.mongo.backend.memory.MemoryBackend

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: 27017
    MongoServer(MemoryBackend()).bind("localhost", port)
    println("MongoDB stand-in listening on mongodb://localhost:$port")
}
